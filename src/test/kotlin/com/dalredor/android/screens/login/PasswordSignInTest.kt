/*
 * Each test opens the login form from a fresh launch with no fingerprint sensor, so no biometric
 * prompt gets in the way. It then types into the form and checks one of three results: the
 * dashboard and session, the alert dialog that comes back, or the page an ACTION_VIEW intent
 * opens. Helpers find the current activity's views at call time, so each helper is used only after
 * the driver has waited for the right screen.
 */
package com.dalredor.android.screens.login

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.app.AlertDialog
import com.dalredor.android.common.UserSession
import com.dalredor.mycare.AppDriver
import com.dalredor.mycare.R
import com.dalredor.mycare.dashboard.DashboardCategoryActivity
import com.dalredor.mycare.onBoarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sign in with user name and password on the splash's login form. */
@RunWith(RobolectricTestRunner::class)
class PasswordSignInTest {
    /**
     * Each test gets a new driver, and tearDown closes it after every test.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    private fun session() = KoinJavaComponent.get<UserSession>(UserSession::class.java)

    private fun signInButton() = driver.current!!.findViewById<View>(R.id.btn_signin)

    /** First run: onboarding's Sign in, then the splash's form on a device without a fingerprint sensor. */
    private fun openLoginForm() {
        // No sensor, so a successful sign-in goes straight to the dashboard.
        driver.fingerprint(sensor = false)
        driver.launch()
        assertTrue(driver.until { driver.current is OnboardingActivity })
        driver.current!!.findViewById<View>(R.id.btn_signin).performClick()
        assertTrue(driver.until { driver.loginFormShown() })
    }

    /** Types both fields, taps Sign in and waits for a dialog. */
    private fun signInToDialog(user: String, password: String): AlertDialog {
        driver.type(R.id.txt_username, user)
        driver.type(R.id.txt_password, password)
        signInButton().performClick()
        // Every failure this class expects shows as a dialog, so waiting for one means the answer
        // has arrived.
        assertTrue(driver.until { driver.latestDialog() != null })
        return driver.latestDialog() as AlertDialog
    }

    private fun AlertDialog.texts() = AppDriver.visible(window!!.decorView)

    /**
     * Takes the next started activity from the shadow queue and returns its URL only if it is
     * ACTION_VIEW, otherwise null; each call uses up that entry.
     */
    private fun openedPage() = shadowOf(driver.app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString

    private fun rememberBox() = driver.current!!.findViewById<CheckBox>(R.id.remember_user_id)

    /**
     * Reads the URL from the fake server's config, so the expected values follow whatever the
     * server serves.
     */
    private fun config(name: String) = driver.server.config().get(name).asString

    @Test
    fun signInIsEnabledWithBothFieldsAndTheRightPasswordReachesTheDashboard() {
        openLoginForm()
        // Sign in stays disabled until both fields have text.
        assertFalse(signInButton().isEnabled)
        driver.type(R.id.txt_username, "ann.member")
        assertFalse(signInButton().isEnabled)
        driver.type(R.id.txt_password, "Ann#2025pass")
        assertTrue(signInButton().isEnabled)
        signInButton().performClick()
        assertTrue(driver.until { driver.current is DashboardCategoryActivity })
        assertTrue(session().isAuthorized)
        // The session is tied to the member key the server returns for this user.
        assertEquals(1001, session().sessionMemberKey)
    }

    @Test
    fun aWrongPasswordShowsTheInvalidCredentialsDialog() {
        openLoginForm()
        val dialog = signInToDialog("ann.member", "wrong#pass")
        assertTrue(dialog.texts().contains("The username or password you entered is incorrect."))
        assertFalse(session().isAuthenticated())
        // Closing the dialog makes the button usable again for another attempt.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.pass()
        assertTrue(signInButton().isEnabled)
    }

    @Test
    fun membersWithoutAnEligiblePlanOrOfAnotherLineOfBusinessGetTheirDialogAndNoSession() {
        openLoginForm()
        // Carl and Dana get the same "Account not linked" dialog; the user name is the assertion
        // message, so a failure names the account.
        for (user in listOf("carl.noplan" to "Carl#2025pass", "dana.unregistered" to "Dana#2025pass")) {
            val dialog = signInToDialog(user.first, user.second)
            assertTrue(user.first, dialog.texts().contains("Account not linked"))
            assertFalse(session().isAuthenticated())
            // The negative button closes the dialog and leaves the form ready for the next user.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            driver.pass()
        }
        // "View site" opens the full site with the sign-in alert.
        signInToDialog("dana.unregistered", "Dana#2025pass").getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        driver.pass()
        // The site URL comes from config with the "?m=SignInAlert" query added.
        assertEquals(config("moreViewFullSiteUrl") + "?m=SignInAlert", openedPage())

        // A member of another line of business gets a different dialog and no session, and stays
        // off the dashboard.
        val dialog = signInToDialog("evan.lifewise", "Evan#2025pass")
        assertTrue(dialog.texts().contains("Plan not supported"))
        assertFalse(session().isAuthenticated())
        assertTrue(driver.current !is DashboardCategoryActivity)
    }

    @Test
    fun rememberedUserNameIsFilledInAfterSignOutAndForgottenWhenUnticked() {
        openLoginForm()
        // Clicking the row ticks the remember box before signing in.
        driver.current!!.findViewById<View>(R.id.remember_user_id_row).performClick()
        driver.type(R.id.txt_username, "ann.member")
        driver.type(R.id.txt_password, "Ann#2025pass")
        signInButton().performClick()
        assertTrue(driver.until { driver.current is DashboardCategoryActivity })

        driver.current!!.findViewById<View>(R.id.more_option).performClick()
        assertTrue(driver.until { driver.current?.findViewById<View>(R.id.sign_out_link)?.isShown == true })
        driver.current!!.findViewById<View>(R.id.sign_out_link).performClick()
        assertTrue(driver.until { driver.loginFormShown() })
        assertFalse(session().isAuthenticated())
        // After sign-out the user name is filled in again and the box is still ticked.
        assertTrue(driver.screen().contains("<ann.member>"))
        assertTrue(rememberBox().isChecked)

        // Unticking and then relaunching shows the choice has been stored, not just shown on
        // screen.
        rememberBox().performClick()
        val before = driver.current
        driver.launch()
        // Waits for a new form, not the one from before the relaunch.
        assertTrue(driver.until { driver.loginFormShown() && driver.current !== before })
        assertFalse(rememberBox().isChecked)
        assertFalse(driver.screen().contains("<ann.member>"))
    }

    @Test
    fun forgotPasswordAndCreateAccountOpenTheirConfiguredPages() {
        openLoginForm()
        driver.current!!.findViewById<View>(R.id.forgot_link).performClick()
        // Each link starts an ACTION_VIEW for its configured URL; openedPage uses up the entry, so
        // the second check sees only the second link.
        assertEquals(config("forgotPasswordUrl"), openedPage())
        driver.current!!.findViewById<View>(R.id.new_account_link).performClick()
        assertEquals(config("createNewAccountUrl"), openedPage())
    }
}
