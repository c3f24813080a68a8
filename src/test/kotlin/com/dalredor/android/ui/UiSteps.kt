/*
 * Extensions on AppDriver that the PKCE-flow tests call in sequence. openPkceLanding switches the
 * server's config to PKCE and walks to the landing screen. browserSignIn takes the authorize
 * intent the app sent outside and feeds the server's redirect back through openLink. The Compose
 * helpers walk every ViewRootForTest under a window's decor view and match nodes by the text they
 * show or by their test tag. Every action ends with pass(), so recomposition and posted work run
 * before the next lookup, and every lookup reads AppDriver.current afresh.
 */
package com.dalredor.android.ui

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.dalredor.android.screens.login.PkceLoginActivity
import com.dalredor.mycare.AppDriver
import com.dalredor.mycare.R
import com.dalredor.mycare.onBoarding.OnboardingActivity
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

// Steps the recover-email and register-plan tests share: the PKCE landing screen, the browser's
// sign-in, and the Compose controls of the current screen found by what they show.

/** Fresh start with PKCE sign-in configured, through first-run onboarding, to the PKCE landing screen. */
internal fun AppDriver.openPkceLanding() {
    // Adds useIdentityProvider "pkce" to the authentication object of the config the server
    // serves. This happens before launch(), so the started app is served that config.
    server.config().getAsJsonObject("authentication").add("useIdentityProvider", JsonPrimitive("pkce"))
    // Frames follow the clock: the sign-in spinner is an endless animation that would keep an
    // unpaused choreographer's idle() from returning.
    ShadowChoreographer.setPaused(true)
    // No custom-tabs service: the sign-in tab opens at once as an ACTION_VIEW intent (outside).
    shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
    launch()
    // A first run shows onboarding, while a run that has already onboarded can go straight to the
    // PKCE screen, so either one is accepted here.
    until { current is OnboardingActivity || current is PkceLoginActivity }
    if (current is OnboardingActivity) current!!.findViewById<View>(R.id.btn_signin).performClick()
    // Waiting for the "Sign in" text, and not only for the activity, covers the gap in which the
    // activity is current but its Compose content has not been laid out yet.
    assertTrue(until { current is PkceLoginActivity && "Sign in" in screen() })
}

/** Plays the browser for the sign-in tab the app opened last and hands its redirect back to the app. */
internal fun AppDriver.browserSignIn(user: String, password: String) {
    // until() calls followStartedActivity on every round, which is what moves intents for other
    // apps into outside. The tab is recognised by its /authorize path.
    assertTrue("no sign-in tab", until { outside.any { it.data?.path == "/authorize" } })
    // If several sign-in tabs were sent, the newest one is used.
    val tab = outside.last { it.data?.path == "/authorize" }
    // Clearing makes a later browserSignIn wait for a new tab rather than reuse this one.
    // RegisterPlanTest relies on this when it signs in twice.
    outside.clear()
    // The server returns the redirect URI a browser would follow, and openLink routes it to
    // whichever app activity filters for it.
    openLink(server.signInAsBrowser(tab.data.toString(), user, password))
}

/** Waits for [text], then for the screen transition (slides of 300 ms, fades of 700 ms) to end. */
internal fun AppDriver.assertShows(text: String) {
    // until() gives up after 20 s of real time, and the failure message then lists every line the
    // screen shows.
    assertTrue("no $text: ${screen()}", until { text in screen() })
    // One second of clock time covers the longest transition, a 700 ms fade, with room to spare.
    pass(1000)
}

/**
 * Collects, depth-first and parents before children, every semantics node of every Compose root
 * under root. The unmerged tree keeps each Text as its own node, so a clickable parent and its
 * label child are both seen. Views that are neither a Compose root nor a ViewGroup are skipped.
 */
private fun nodes(root: View): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
    fun walk(v: View) {
        if (v is ViewRootForTest) add(v.semanticsOwner.unmergedRootSemanticsNode)
        else if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/**
 * Gathers the Text values of a node and all of its descendants, so a button whose label sits in a
 * child Text still matches that label.
 */
private fun texts(n: SemanticsNode): List<String> =
    (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap(::texts)

/** The clickable Compose node that shows [text] (or carries it as test tag) in [root]. */
private fun AppDriver.control(text: String, root: View?) = nodes(root ?: current!!.window.decorView).first {
    // first() throws NoSuchElementException when nothing matches. Because the list is
    // parent-first, an outer clickable node wins over a clickable node nested inside it. Matching
    // by test tag is what lets RegisterPlanTest press "attestation".
    it.config.contains(SemanticsActions.OnClick) && (text in texts(it) || it.config.getOrNull(SemanticsProperties.TestTag) == text)
}

/**
 * A control counts as enabled when its Disabled property is absent. The lookup is always made on
 * the current activity, never on a dialog.
 */
internal fun AppDriver.enabled(text: String) = !control(text, null).config.contains(SemanticsProperties.Disabled)

/** Clicks the Compose control showing [text], on the current screen or in a dialog's [root]. */
internal fun AppDriver.press(text: String, root: View? = null) {
    // Calls the node's OnClick lambda directly, with no touch event. The !! throws if the action
    // carries no lambda.
    control(text, root).config[SemanticsActions.OnClick].action!!.invoke()
    // The default 100 ms lets the click's effects and the recomposition run.
    pass()
}

/** Types [value] into the Compose text field that shows [label]. */
internal fun AppDriver.enter(label: String, value: String) {
    // The field is found by a shown text, such as its label or placeholder. SetText replaces the
    // whole content, so a second call overwrites the first value.
    nodes(current!!.window.decorView).first { it.config.contains(SemanticsActions.SetText) && label in texts(it) }
        .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    // This lets the transformation and the state update recompose before the next lookup.
    pass()
}

/** Types [value] key by key into the Compose text field that shows [label], as a keyboard does. */
internal fun AppDriver.typeKeys(label: String, value: String) = value.forEach { key ->
    nodes(current!!.window.decorView).first { it.config.contains(SemanticsActions.SetText) && label in texts(it) }
        .config[SemanticsActions.InsertTextAtCursor].action!!.invoke(AnnotatedString(key.toString()))
    // The field is looked up again for every key and time passes after each one, so each insertion
    // at the cursor is processed and recomposed before the next key goes in.
    pass()
}
