/*
 * Switches the fake server's config to PKCE before launch, so onboarding's Sign in opens
 * PkceLoginActivity. From there, signInTab takes the custom-tab intent from the shadow's
 * started-activity queue. The server then plays the browser on that authorize URL and returns a
 * redirect, which openLink hands back to the app for the code exchange. Sign-out is followed
 * through the logout redirect with OkHttp so the test can check both the landing and the server's
 * token revocation.
 */
package com.dalredor.android.screens.login

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalredor.android.common.UserSession
import com.dalredor.mycare.AppDriver
import com.dalredor.mycare.R
import com.dalredor.mycare.dashboard.DashboardCategoryActivity
import com.dalredor.mycare.onBoarding.OnboardingActivity
import com.dalredor.android.ui.screens.register_plan.RegisterPlanActivity
import com.google.gson.JsonPrimitive
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** PKCE sign-in in a custom tab; the run plays the browser. */
@RunWith(RobolectricTestRunner::class)
class PkceSignInTest {
    /**
     * Each test gets a new driver, and tearDown closes it after every test.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    private fun session() = KoinJavaComponent.get<UserSession>(UserSession::class.java)

    /** Fresh start with PKCE configured and no custom-tabs service to bind: onboarding, then the landing screen. */
    private fun openLanding() {
        // The config is changed while holding the server's lock, so no half-changed config is read
        // while it is updated.
        synchronized(driver.server) {
            driver.server.config().getAsJsonObject("authentication").add("useIdentityProvider", JsonPrimitive("pkce"))
        }
        // Animations off (as on test devices): the Sign in button's spinner is an endless animation.
        android.provider.Settings.Global.putFloat(driver.app.contentResolver, android.provider.Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // No custom-tabs service to bind: the tab opens at once (its intent is the next started activity).
        shadowOf(driver.app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        driver.launch()
        assertTrue(driver.until { driver.current is OnboardingActivity })
        driver.current!!.findViewById<View>(R.id.btn_signin).performClick()
        // Waits for the landing screen and its Sign in text.
        assertTrue(driver.until { driver.current is PkceLoginActivity && "Sign in" in driver.screen() })
    }

    /** Taps Sign in and returns the URL the custom tab opened. */
    private fun signInTab(): String {
        driver.tap("Sign in")
        val tab = shadowOf(driver.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, tab.action)
        // The tab's URL is the authorize request the app built, and it carries the state the
        // redirect must return.
        return tab.dataString!!
    }

    /** Plays the browser: signs in on the authorize page the tab opened and hands the redirect back. */
    private fun signInInBrowser(user: String, password: String) =
        driver.openLink(driver.server.signInAsBrowser(signInTab(), user, password))

    @Test
    fun signInInTheBrowserReachesTheDashboard() {
        openLanding()
        assertTrue(driver.screen().containsAll(listOf("Sign in", "Forgot your email?")))
        // The configured landing message, HTML in a classic text view.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        assertTrue(texts(driver.current!!.window.decorView).contains("Welcome to MyCare. Sign in with your Dalredor account."))
        signInInBrowser("ann.member", "Ann#2025pass")
        assertTrue(driver.until { driver.current is DashboardCategoryActivity })
        assertTrue(session().isAuthorized)
    }

    @Test
    fun aRedirectWithAnErrorOrAnotherStateIsNotExchanged() {
        openLanding()
        val url = signInTab()
        // A wrong password gives a redirect with error=access_denied, and the app must ignore it.
        val denied = driver.server.signInAsBrowser(url, "ann.member", "wrong#pass")
        assertTrue(denied.contains("error=access_denied"))
        driver.openLink(denied)
        val redirect = driver.server.signInAsBrowser(url, "ann.member", "Ann#2025pass")
        // The same valid redirect with a different state must be rejected before any exchange.
        driver.openLink(redirect.replace(Regex("state=[^&]+"), "state=forged"))
        // Gives a rejected redirect time to act, so the checks below cannot pass just because
        // nothing has happened yet.
        driver.pass(1000)
        assertFalse(session().isAuthenticated())
        assertTrue(driver.current is PkceLoginActivity)
        // The code was not spent: the redirect with the state the app sent still signs in.
        driver.openLink(redirect)
        assertTrue(driver.until { driver.current is DashboardCategoryActivity })
    }

    @Test
    fun memberInfoGatesApplyAfterTheCodeExchange() {
        openLanding()
        signInInBrowser("evan.lifewise", "Evan#2025pass")
        // For Evan, the code is exchanged and then the member check shows "Plan not supported".
        assertTrue(driver.until { driver.latestDialog() != null })
        assertTrue(AppDriver.visible(driver.latestDialog()!!.window!!.decorView).contains("Plan not supported"))
        assertFalse(session().isAuthenticated())
        // The session at the sign-in service is ended too.
        driver.followStartedActivity()
        assertTrue(driver.outside.last().dataString!!.startsWith(driver.server.baseUrl() + "v2/logout?id_token_hint="))
        (driver.latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.pass()

        // With plan registration configured, a member without a plan keeps the session and registers one.
        signInInBrowser("dana.unregistered", "Dana#2025pass")
        // The session is kept here, unlike in the unsupported-plan case.
        assertTrue(driver.until { driver.current is RegisterPlanActivity })
        assertTrue(session().isAuthenticated())
    }

    @Test
    fun signOutEndsTheSessionAtTheSignInServiceAndReturnsToTheLanding() {
        openLanding()
        signInInBrowser("ann.member", "Ann#2025pass")
        // The landing closes itself 2 s after handing over to the dashboard.
        assertTrue(driver.until { driver.current is DashboardCategoryActivity && driver.started.none { it is PkceLoginActivity && !it.isDestroyed } })
        val accessToken = session().accessToken
        driver.current!!.findViewById<View>(R.id.more_option).performClick()
        assertTrue(driver.until { driver.current?.findViewById<View>(R.id.sign_out_link)?.isShown == true })
        driver.current!!.findViewById<View>(R.id.sign_out_link).performClick()
        // Sign-out starts a VIEW intent for the logout URL, which names the app's callback as
        // post_logout_redirect_uri.
        val logout = shadowOf(driver.app).nextStartedActivity.data!!
        assertEquals("com.dalredor.mycare://callback", logout.getQueryParameter("post_logout_redirect_uri"))
        assertFalse(session().isAuthenticated())

        // Redirects are off so the Location header, meaning the app's callback, can be read and
        // opened.
        val http = OkHttpClient.Builder().followRedirects(false).build()
        val back = http.newCall(Request.Builder().url(logout.toString()).build()).execute().use { it.header("Location")!! }
        driver.openLink(back)
        assertTrue(driver.until { driver.current is PkceLoginActivity && "Sign in" in driver.screen() })
        val members = Request.Builder().url(driver.server.baseUrl() + "api/v1.0/user/members").header("Authorization", "Bearer $accessToken").build()
        // The access token from before sign-out is now refused by the server with 401.
        assertEquals(401, http.newCall(members).execute().use { it.code })
    }
}
