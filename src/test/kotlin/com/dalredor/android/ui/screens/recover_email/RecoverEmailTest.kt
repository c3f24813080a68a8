/*
 * End-to-end tests under Robolectric that reach the recover-email screen from the PKCE landing
 * through the UiSteps helpers. They fill the four identity fields, then answer the follow-up
 * question that the server asks, either the last four of the SSN or a member ID with suffix. The
 * server decides whether the details match. Each step is checked by text on screen, where
 * "(<...>)" is how AppDriver.visible renders a clickable field showing editable text.
 */
package com.dalredor.android.ui.screens.recover_email

import com.dalredor.android.login.R
import com.dalredor.android.screens.login.PkceLoginActivity
import com.dalredor.android.ui.assertShows
import com.dalredor.android.ui.enabled
import com.dalredor.android.ui.enter
import com.dalredor.android.ui.openPkceLanding
import com.dalredor.android.ui.press
import com.dalredor.android.ui.typeKeys
import com.dalredor.mycare.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Recover a forgotten email from the PKCE landing screen. */
@RunWith(RobolectricTestRunner::class)
class RecoverEmailTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver and server.
     */
    private val driver = AppDriver()
    /**
     * The label comes from the string resource, and is used both to find the SSN field and,
     * followed by "*", as the expected heading.
     */
    private val lastFourSsn get() = driver.app.getString(R.string.social_security_number_label)

    /**
     * Destroys the activities and closes the server, so nothing carries into the next test.
     */
    @After
    fun tearDown() = driver.close()

    private fun openRecoverEmail() {
        driver.openPkceLanding()
        driver.press("Forgot your email?")
        // until() also starts the activity the press asked for, through followStartedActivity.
        assertTrue(driver.until { driver.current is RecoverEmailActivity })
        driver.assertShows("Enter your first name")
    }

    private fun enterDetails(first: String, last: String, dateOfBirth: String, zip: String) {
        // enter() replaces text, so calling enterDetails again overwrites all four fields.
        driver.enter("Enter your first name", first)
        driver.enter("Enter your last name", last)
        driver.enter("MM/DD/YYYY", dateOfBirth)
        driver.enter("Enter your zip code", zip)
    }

    @Test
    fun aMismatchShowsItsBannerThenTheLastFourOfTheSsnShowTheEmailMaskedAndSignInReturnsToTheLanding() {
        openRecoverEmail()
        enterDetails("Ann", "Member", "04121985", "98199")
        // The date field is a clickable node whose editable text DateOfBirthTransformation formats
        // from 04121985, so visible() renders it in parentheses and angle brackets.
        driver.assertShows("(<04/12/1985>)")
        driver.press("Continue")
        driver.assertShows("The information does not match our records.")

        // Only the zip code changes. The other three fields keep their values for the second
        // Continue.
        driver.enter("Enter your zip code", "98101")
        driver.press("Continue")
        driver.assertShows("$lastFourSsn*")
        driver.enter(lastFourSsn, "1234")
        driver.press("Continue")
        // The result shows the member's email masked.
        driver.assertShows("an***er@example.com")

        driver.press("Sign in")
        // This waits for the landing activity that the recover screen hands back to.
        assertTrue(driver.until { driver.current is PkceLoginActivity })
        driver.assertShows("Forgot your email?")
    }

    @Test
    fun continueWaitsForAllFourDetailsThenTheMemberIdWithSuffixShowTheEmail() {
        openRecoverEmail()
        // Typed key by key, a two-word name keeps its space.
        driver.typeKeys("Enter your first name", "Mary Ann")
        driver.assertShows("(<Mary Ann>)")
        // The date has only seven digits here, so Continue must stay disabled.
        enterDetails("Ben", "Okafor", "1103197", "98201")
        assertFalse(driver.enabled("Continue"))
        driver.enter("MM/DD/YYYY", "11031979")
        // A four-digit zip code is invalid too, so Continue stays disabled even with a full date.
        driver.enter("Enter your zip code", "9820")
        assertFalse(driver.enabled("Continue"))
        driver.enter("Enter your zip code", "982011234")
        // Nine digits are displayed as ZIP+4, and only then does Continue become enabled.
        driver.assertShows("(<98201-1234>)")
        assertTrue(driver.enabled("Continue"))
        driver.press("Continue")
        driver.assertShows("Your member ID*")
        driver.enter("Member ID from your ID card", "910400001")
        // The suffix field is found by the "01" it shows and is set to "01".
        driver.enter("01", "01")
        driver.press("Continue")
        driver.assertShows("b*****o@example.com")
        // The whole flow, including the mismatch and follow-up steps, runs inside a single
        // RecoverEmailActivity.
        assertEquals(1, driver.started.count { it is RecoverEmailActivity })
    }
}
