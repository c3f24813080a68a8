/*
 * Runs the password sign-in from a fresh launch on a device whose fingerprint sensor and enrolment
 * the driver sets. It then answers Robolectric's biometric prompt and checks the app settings and
 * user session read from Koin. Each fingerprint setup must be made before signInWithPassword,
 * because the check for biometrics happens during that sign-in. The three tests cover a successful
 * finger, a cancelled prompt and a sensor with no enrolled finger.
 */
package com.dalredor.android.screens.login

import android.view.View
import android.widget.CheckBox
import com.dalredor.android.common.DalredorAppSettings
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
import org.robolectric.shadows.ShadowBiometricPrompt

/** Biometric sign-in and enrolment on a device whose fingerprint sensor the run sets. */
@RunWith(RobolectricTestRunner::class)
class BiometricSignInTest {
    /**
     * Each test gets a new driver, and tearDown closes it so settings and session do not carry
     * over between tests.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    /**
     * Read from Koin on every call, so each assertion sees the current stored values.
     */
    private fun settings() = KoinJavaComponent.get<DalredorAppSettings>(DalredorAppSettings::class.java)

    private fun session() = KoinJavaComponent.get<UserSession>(UserSession::class.java)

    /**
     * Looks the view up in whichever activity is current now, so it is only valid after the driver
     * has reached the expected screen.
     */
    private fun view(id: Int) = driver.current!!.findViewById<View>(id)

    /** First run on this device: onboarding's Sign in, then the form with ann's password. */
    private fun signInWithPassword() {
        driver.launch()
        assertTrue(driver.until { driver.current is OnboardingActivity })
        view(R.id.btn_signin).performClick()
        assertTrue(driver.until { driver.loginFormShown() })
        driver.type(R.id.txt_username, "ann.member")
        driver.type(R.id.txt_password, "Ann#2025pass")
        view(R.id.btn_signin).performClick()
    }

    /**
     * Waits until the shadow reports an active prompt; returns the driver's result so callers can
     * assert on it.
     */
    private fun promptShown() = driver.until { ShadowBiometricPrompt.getCurrentPrompt() != null }

    private fun signOut() {
        view(R.id.more_option).performClick()
        // Waits for the sign-out link to show on the More screen before clicking it.
        assertTrue(driver.until { driver.current?.findViewById<View>(R.id.sign_out_link)?.isShown == true })
        view(R.id.sign_out_link).performClick()
    }

    @Test
    fun afterAPasswordSignInAFingerEnrolsAndSignsInOnTheNextStart() {
        // A sensor with a finger enrolled, so a successful password sign-in leads straight to the
        // prompt.
        driver.fingerprint(sensor = true)
        signInWithPassword()
        // The refresh-token sign-in after the finger keeps the token and the typed credentials.
        assertTrue(promptShown())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertTrue(driver.until { driver.current is DashboardCategoryActivity })
        // A refresh token and the user name are stored only once the finger has been accepted.
        assertTrue(settings().refreshToken.isNotEmpty())
        assertEquals("ann.member", settings().storeUserName)

        signOut()
        // After sign-out the prompt comes back on its own; the session stays unauthenticated until
        // the finger is accepted.
        assertTrue(promptShown())
        assertFalse(session().isAuthenticated())
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertTrue(driver.until { driver.current is DashboardCategoryActivity })
        // The second finger signs in from the stored refresh token with no password typed.
        assertTrue(session().isAuthorized)
    }

    @Test
    fun anErrorOnThePromptOptsOutAndSignsInWithThePassword() {
        driver.fingerprint(sensor = true)
        signInWithPassword()
        assertTrue(promptShown())
        // Cancelling still finishes the password sign-in, but turns off biometric opt-in and
        // clears the stored credentials and refresh token.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Use password")
        assertTrue(driver.until { driver.current is DashboardCategoryActivity })
        assertFalse(settings().optInUseBiometric)
        assertFalse(settings().isUserCredentialStored)
        assertEquals("", settings().refreshToken)

        signOut()
        assertTrue(driver.until { driver.loginFormShown() })
        // With opt-in off, the biometric box on the form is unticked and no prompt opens after
        // sign-out.
        assertFalse(driver.current!!.findViewById<CheckBox>(R.id.use_biometric_id).isChecked)
        assertTrue(ShadowBiometricPrompt.getCurrentPrompt() == null)
    }

    @Test
    fun aSensorWithoutAFingerOffersSettingsOrCancelAfterSignIn() {
        // The sensor exists but no finger is enrolled, so a dialog shows instead of a prompt.
        driver.fingerprint(sensor = true, enrolled = false)
        signInWithPassword()
        assertTrue(driver.until { driver.latestDialog() != null })
        val dialog = driver.latestDialog() as android.app.AlertDialog
        assertTrue(AppDriver.visible(dialog.window!!.decorView).contains("Biometrics not set up"))
        // The negative button starts the system biometric enrolment screen and keeps opt-in on.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        // pass lets the click's handlers run before the started activity is checked.
        driver.pass()
        assertEquals(android.provider.Settings.ACTION_BIOMETRIC_ENROLL, org.robolectric.Shadows.shadowOf(driver.app).nextStartedActivity?.action)
        assertTrue(settings().optInUseBiometric)

        // Signing in again shows the same dialog; its positive button signs in and turns opt-in
        // off.
        view(R.id.btn_signin).performClick()
        assertTrue(driver.until { driver.latestDialog() != null })
        (driver.latestDialog() as android.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(driver.until { driver.current is DashboardCategoryActivity })
        assertFalse(settings().optInUseBiometric)
    }
}
