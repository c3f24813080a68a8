/*
 * Signs in through the driver and then changes what the server or the clock sees: expired tokens,
 * an ended session, time spent in the background, or a lost connection. Each test checks whether
 * the user stays on their screen or goes back to sign-in. UserSession is instrumented so that
 * ShadowSystemClock moves its clock. Each test uses its own driver.
 */
package com.dalredor.android.screens.login

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import com.dalredor.android.common.UserSession
import com.dalredor.mycare.AppDriver
import com.dalredor.mycare.R
import com.dalredor.mycare.dashboard.DashboardCategoryActivity
import com.dalredor.mycare.more.MoreActivity
import com.dalredor.mycare.onBoarding.OnboardingActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Keeping the session alive, and signing out. */
@RunWith(RobolectricTestRunner::class)
// UserSession times the session with System.currentTimeMillis(); instrumented, it follows Robolectric's clock.
@Config(instrumentedPackages = ["com.dalredor.android.common.UserSession"])
class StayingSignedInTest {
    /**
     * Each test gets a new driver, and tearDown closes it after every test.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    private fun session() = KoinJavaComponent.get<UserSession>(UserSession::class.java)

    /**
     * Opening More makes an authorized request, which brings out the token and connection
     * handling.
     */
    private fun openMore() = driver.current!!.findViewById<View>(R.id.more_option).performClick()

    @Test
    fun anExpiredAccessTokenIsRefreshedOnceAndTheRequestReplayed() {
        driver.signIn("ann.member", "Ann#2025pass")
        val before = session().accessToken
        // Only the tokens expire; the session at the server is still valid, so a refresh succeeds.
        driver.server.expireAccessTokens()
        openMore()
        assertTrue(driver.until { driver.current is MoreActivity && "Need help, Ann?" in driver.screen() })
        // The request is replayed with a new token, and the More screen loads with the member's
        // name.
        assertNotEquals(before, session().accessToken)
        assertTrue(session().isAuthorized)
    }

    @Test
    fun aFailedRefreshSignsOut() {
        driver.signIn("ann.member", "Ann#2025pass")
        // The sign-in service ends the session (as a sign-out elsewhere does): its tokens stop working.
        OkHttpClient().newCall(Request.Builder().url(driver.server.baseUrl() + "v2/logout?id_token_hint=" + session().idToken).build()).execute().close()
        // The next request fails, the refresh fails too, and the user goes back to the login form.
        openMore()
        assertTrue(driver.until { driver.loginFormShown() })
        assertFalse(session().isAuthenticated())
    }

    @Test
    fun aReturnAfterMoreThanThirtyMinutesInTheBackgroundSignsOut() {
        driver.signIn("ann.member", "Ann#2025pass")
        driver.background()
        // 29 minutes is under the limit, so the dashboard and session remain.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(29))
        driver.foreground()
        assertTrue(driver.current is DashboardCategoryActivity)
        assertTrue(session().isAuthorized)

        driver.background()
        // 31 minutes is over it; on return the user goes to the login form.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31))
        driver.foreground()
        assertTrue(driver.until { driver.loginFormShown() })
        assertFalse(session().isAuthenticated())
    }

    @Test
    fun everyScreenStartChecksTheSessionAndTheConnection() {
        // A signed-in screen started without a session (e.g. from the recent apps) goes to sign-in.
        driver.start(Intent(driver.app, DashboardCategoryActivity::class.java))
        assertTrue(driver.until { driver.current is OnboardingActivity })
        // No sensor, so sign-in ends on the dashboard with no prompt.
        driver.fingerprint(sensor = false)
        driver.current!!.findViewById<View>(R.id.btn_signin).performClick()
        assertTrue(driver.until { driver.loginFormShown() })
        driver.type(R.id.txt_username, "ann.member")
        driver.type(R.id.txt_password, "Ann#2025pass")
        driver.current!!.findViewById<View>(R.id.btn_signin).performClick()
        assertTrue(driver.until { driver.current is DashboardCategoryActivity && session().isAuthorized })

        // Airplane mode on and the server closed: the next request finds no connection.
        Settings.Global.putInt(driver.app.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 1)
        driver.server.close()
        openMore()
        assertTrue(driver.until { driver.latestDialog() != null })
        val dialog = driver.latestDialog() as AlertDialog
        assertTrue(AppDriver.visible(dialog.window!!.decorView).contains("Airplane mode is on"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.pass()
        // The dialog's positive button opens the system airplane mode settings.
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(driver.app).nextStartedActivity?.action)
    }
}
