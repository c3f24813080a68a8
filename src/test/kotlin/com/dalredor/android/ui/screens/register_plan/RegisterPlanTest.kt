/*
 * An end-to-end test of an account with no plan. It signs in through the PKCE browser flow, lands
 * on the register-plan screen, cancels once through the back-press dialog, then registers a plan.
 * The test checks that the server stored the new member key. It then checks that the second,
 * automatic browser sign-in reaches the dashboard.
 */
package com.dalredor.android.ui.screens.register_plan

import androidx.activity.ComponentActivity
import com.dalredor.android.login.R
import com.dalredor.android.ui.assertShows
import com.dalredor.android.ui.browserSignIn
import com.dalredor.android.ui.enabled
import com.dalredor.android.ui.enter
import com.dalredor.android.ui.openPkceLanding
import com.dalredor.android.ui.press
import com.dalredor.mycare.AppDriver
import com.dalredor.mycare.dashboard.DashboardCategoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Register the first plan after a PKCE sign-in whose account has none. */
@RunWith(RobolectricTestRunner::class)
class RegisterPlanTest {
    /**
     * Each test instance has its own driver and server.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun aSignInWithoutAPlanRegistersOneThenSignsInAgainByItselfToTheDashboard() {
        driver.openPkceLanding()
        driver.press("Sign in")
        // Pressing Sign in makes the app send the authorize tab outside, and browserSignIn answers
        // it as the browser would.
        driver.browserSignIn("carl.noplan", "Carl#2025pass")
        // An account with no plan is routed to RegisterPlanActivity instead of the dashboard.
        assertTrue(driver.until { driver.current is RegisterPlanActivity })
        driver.assertShows("Your account is not connected to a plan yet.")
        // There is no waiting here, because assertShows above has already let the screen settle.
        assertTrue("Sign out" in driver.screen())

        driver.press("Register a plan")
        driver.assertShows("Confirm your plan using")
        (driver.current as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Time has to pass for the cancel dialog to be shown.
        driver.pass()
        // latestDialog() is null unless the dialog is showing, so the !! fails the test if back
        // produced no dialog.
        val dialog = driver.latestDialog()!!.window!!.decorView
        assertTrue("Do you want to cancel?" in AppDriver.visible(dialog))
        // Passing the dialog's decor view makes press search the dialog's tree instead of the
        // activity's.
        driver.press("Yes", dialog)
        driver.assertShows("Your account is not connected to a plan yet.")

        driver.press("Register a plan")
        driver.assertShows("Confirm your plan using")
        driver.enter("Enter your first name", "Carl")
        driver.enter("Enter your last name", "Newman")
        driver.enter("MM/DD/YYYY", "02141990")
        driver.enter("Enter your zip code", "99201")
        driver.enter(driver.app.getString(R.string.social_security_number_label), "5678")
        // With every field filled, Continue stays disabled until the attestation control, found by
        // its test tag, is pressed.
        assertFalse(driver.enabled("Continue"))
        driver.press("attestation")
        assertTrue(driver.enabled("Continue"))
        driver.press("Continue")
        driver.assertShows("Your account is now connected to your plan.")
        // The server's stored account now holds exactly one member key.
        assertEquals("[1201]", driver.server.storedAccount("carl.noplan").get("memberKeys").toString())

        driver.press("Continue")
        // outside was cleared by the first sign-in, so this waits for the new tab the app opens
        // after registering.
        driver.browserSignIn("carl.noplan", "Carl#2025pass")
        assertTrue(driver.until { driver.current is DashboardCategoryActivity })
        // The dashboard shows the plan's member ID.
        driver.assertShows("900300001")
    }
}
