/*
 * Wraps AppDriver with the gestures the account-settings tests need on Compose screens. Every look
 * or action first calls settle, which advances the driver clock and then forces measure and layout
 * on each Compose root in the window, since hidden Robolectric windows would not lay out on their
 * own. Controls are found by walking the unmerged semantics tree of every root depth first and
 * matching text shown by a node or any of its descendants. Dialog helpers search the latest
 * dialog's decor view, and the others search the current activity's. The PKCE helpers play the
 * browser's part with the server's sign-in helper and a plain OkHttp call.
 */
package com.dalredor.android.subpages.accountsettings

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.dalredor.android.common.UserSession
import com.dalredor.android.screens.login.PkceLoginActivity
import com.dalredor.mycare.AppDriver
import com.dalredor.mycare.R
import com.dalredor.mycare.dashboard.DashboardCategoryActivity
import com.dalredor.mycare.more.MoreActivity
import com.dalredor.mycare.onBoarding.OnboardingActivity
import com.google.gson.JsonPrimitive
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf

/**
 * Steps the account-settings tests share: signing in, reaching Account settings from the More
 * tab, and working the Compose screens and dialogs. Robolectric keeps app windows hidden, so
 * Compose does not lay out again on its own; [settle] lays the screen out as a device would.
 */
class AccountSettingsSteps(private val driver: AppDriver) {
    /**
     * Looked up in Koin on every access rather than cached, so tests see the session the app holds
     * at that moment.
     */
    val session: UserSession get() = KoinJavaComponent.get(UserSession::class.java)

    /** Fresh start with the PKCE identity provider; the run plays the browser's sign-in. */
    fun signInWithPkce(user: String, password: String) {
        synchronized(driver.server) {
            // Switches the server to the PKCE provider under its lock; this is done before launch,
            // so the app starts with it in place.
            driver.server.config().getAsJsonObject("authentication").add("useIdentityProvider", JsonPrimitive("pkce"))
        }
        // A zero animator duration scale makes animations finish at once, so waits do not hang on
        // transitions.
        Settings.Global.putFloat(driver.app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // Makes binding to a custom tabs service fail in Robolectric, so the app opens its tabs as
        // intents that customTab can read.
        shadowOf(driver.app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        driver.launch()
        assertTrue(driver.until { driver.current is OnboardingActivity })
        driver.current!!.findViewById<View>(R.id.btn_signin).performClick()
        assertTrue(driver.until { driver.current is PkceLoginActivity && "Sign in" in driver.screen() })
        driver.tap("Sign in")
        // customTab returns the authorize URL the app opened; the server signs in on it and
        // returns the redirect that completes the app's login.
        driver.openLink(driver.server.signInAsBrowser(customTab(), user, password))
        // The landing closes itself 2 s after handing over to the dashboard.
        assertTrue(driver.until { driver.current is DashboardCategoryActivity && driver.started.none { it is PkceLoginActivity && !it.isDestroyed } })
    }

    /** The URL of the custom tab the app opened last. */
    fun customTab(): String {
        // Started activities are processed first so the newest tab intent is in outside; removing
        // it means the next call sees only newer tabs, and the call throws if no tab was opened.
        driver.followStartedActivity()
        return driver.outside.removeAt(driver.outside.lastIndex).dataString!!
    }

    /** Plays the browser on [url] (e.g. a logout tab) and hands its redirect back to the app. */
    fun openRedirectOf(url: String) {
        // Redirects are not followed, so the Location header of the first response is exactly what
        // the browser would hand the app; a missing header fails the test through !!.
        val http = okhttp3.OkHttpClient.Builder().followRedirects(false).build()
        driver.openLink(http.newCall(okhttp3.Request.Builder().url(url).build()).execute().use { it.header("Location")!! })
    }

    /** Dashboard → More → Account settings, then the rows named, in turn. */
    fun openAccountSettings(vararg rows: String) {
        driver.current!!.findViewById<View>(R.id.more_option).performClick()
        assertTrue(driver.until { driver.current is MoreActivity })
        driver.current!!.findViewById<View>(com.dalredor.android.more_tab.R.id.more_account_settings).performClick()
        assertTrue(driver.until { driver.current is AccountSettingsView })
        // Each row is tapped in turn with its own settle, so a row can open a screen whose row is
        // tapped next.
        rows.forEach { tap(it) }
    }

    /**
     * Moves the clock by ms, lays out every Compose root, then moves it 50 ms more so work posted
     * during layout runs; tap, for example, settles 300 ms before and 1000 ms after.
     */
    fun settle(ms: Long = 300) {
        driver.pass(ms)
        roots(driver.current!!.window.decorView).forEach { it.measureAndLayoutForTest() }
        driver.pass(50)
    }

    /** What the screen shows once laid out. */
    fun screen(): List<String> {
        settle()
        return driver.screen()
    }

    fun tap(text: String) {
        settle()
        driver.tap(text)
        settle(1000)
    }

    /** Types [value] into the field whose label or placeholder is [label]. */
    fun enter(label: String, value: String) {
        settle()
        // Takes the first node, in tree order, that accepts SetText and whose subtree shows the
        // label, so a placeholder shown in a child node also matches.
        val field = nodes(driver.current!!.window.decorView).first { it.config.contains(SemanticsActions.SetText) && label in texts(it) }
        // SetText replaces the field's whole value, so entering again overwrites it rather than
        // appending.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }

    /** Whether the control showing [text] can be tapped. */
    fun enabled(text: String): Boolean {
        settle()
        // A control counts as enabled when it lacks the Disabled property; control picks the
        // innermost match.
        return !control(driver.current!!.window.decorView, text).config.contains(SemanticsProperties.Disabled)
    }

    /** The texts of the dialog in front, or none. */
    fun dialog(): List<String> = driver.latestDialog()?.let { AppDriver.visible(it.window.decorView) } ?: emptyList()

    fun tapInDialog(text: String) {
        // OnClick is invoked directly on the dialog's node, with no settle before it; the call
        // throws if no dialog is showing.
        control(driver.latestDialog()!!.window.decorView, text).config[SemanticsActions.OnClick].action!!.invoke()
        settle(1000)
    }

    /** What the window in front shows, as it is: the dialog's while one shows, else the screen's. */
    fun inFront(): List<String> = driver.latestDialog()?.let { AppDriver.visible(it.window.decorView) } ?: driver.screen()

    /** Whether [text] comes to show in front, the screen laid out at each look. */
    fun shows(text: String) = driver.until { settle(0); text in inFront() }

    /** The controls in front that show [text], describe themselves so or are tagged so, outermost first. */
    fun controls(text: String): List<SemanticsNode> = nodes(front).filter {
        // A node matches when the text is shown or described anywhere in its subtree, or when the
        // node's own test tag equals it; since nodes lists nodes in pre-order, ancestors come
        // before descendants.
        it.config.contains(SemanticsActions.OnClick) && (text in texts(it) + descriptions(it) || it.config.getOrNull(SemanticsProperties.TestTag) == text)
    }

    /** Taps the innermost of the [controls] of [text]. */
    fun press(text: String) {
        // The innermost control is the last in pre-order; failing to find one reports what is in
        // front.
        val control = controls(text).lastOrNull() ?: throw AssertionError("no $text: ${inFront()}")
        control.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private val front: View get() = driver.latestDialog()?.window?.decorView ?: driver.current!!.window.decorView

    private fun control(root: View, text: String) =
        nodes(root).last { it.config.contains(SemanticsActions.OnClick) && text in texts(it) }

    /**
     * Descends through view groups but stops at a Compose root, so the roots are listed in
     * hierarchy order.
     */
    private fun roots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun add(n: SemanticsNode) { out += n; n.children.forEach(::add) }
        // The unmerged tree keeps every clickable child as its own node, which the innermost and
        // outermost choices rely on.
        roots(root).forEach { add(it.semanticsOwner.unmergedRootSemanticsNode) }
        return out
    }

    /**
     * Texts include those of all descendants, so a button matches through its label child.
     */
    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap(::texts)

    private fun descriptions(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) + n.children.flatMap(::descriptions)
}
