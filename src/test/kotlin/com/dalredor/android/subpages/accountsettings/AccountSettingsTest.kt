/*
 * Checks the Account settings landing and its Contact information page. It tests that each landing
 * row opens its screen, that contact information lists the member's details and the four action
 * rows, and that server configuration flags and the survey eligibility hide rows. Flag changes are
 * written into the server config under its lock before signing in.
 */
package com.dalredor.android.subpages.accountsettings

import com.dalredor.mycare.AppDriver
import com.google.gson.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Account settings landing and contact information, from the More tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountSettingsTest {
    private val driver = AppDriver()
    private val steps = AccountSettingsSteps(driver)

    @After
    fun tearDown() = driver.close()

    /**
     * Goes through the OnBackPressedDispatcher, so the activity's registered back handlers run as
     * they would for a system back press.
     */
    private fun back() = (driver.current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()

    @Test
    fun theLandingRowsOpenTheirScreens() {
        driver.signIn("ann.member", "Ann#2025pass")
        steps.openAccountSettings()
        assertTrue(steps.screen().containsAll(listOf("Contact information", "Multiple plans", "Race, ethnicity, language questionnaire")))
        steps.tap("Race, ethnicity, language questionnaire")
        assertTrue(steps.screen().contains("Race, ethnicity, language"))
        back()
        steps.tap("Multiple plans")
        // The opened page is expected to end its screen listing with its own title.
        assertEquals("Multiple plans", steps.screen().last())
        back()
        steps.tap("Contact information")
        assertEquals("Contact information", steps.screen().last())
    }

    @Test
    fun contactInformationShowsTheMemberAndTheAccountActions() {
        driver.signIn("ann.member", "Ann#2025pass")
        steps.openAccountSettings("Contact information")
        val screen = steps.screen()
        // The listing is the failure message, so a missing detail shows what was on screen.
        assertTrue(screen.toString(), screen.containsAll(listOf("Ann Member", "1200 Pine St Apt 4", "Seattle, WA 98101", "(206) 555-0101",
            "ann.member@example.com", "Change your email", "Change your password", "Delete passkey", "Delete your account")))
    }

    @Test
    fun theRowsFollowTheConfigurationFlagsAndTheSurvey() {
        synchronized(driver.server) {
            val flags = driver.server.config().getAsJsonObject("accountSettings")
            // All three flags are set to false before sign-in, so the landing and contact pages
            // are built with them off.
            listOf("multiplePlansEnabled", "changePasswordEnabled", "deleteAccountEnabled").forEach { flags.add(it, JsonPrimitive(false)) }
        }
        // Ben's group opted out of the survey and nobody in his household answered it.
        driver.signIn("ben.hmo", "Ben#2025pass")
        steps.openAccountSettings()
        val landing = steps.screen()
        assertTrue(landing.contains("Contact information"))
        // Multiple plans is hidden by its flag and the questionnaire by the member's survey
        // status, leaving only Contact information.
        assertFalse(landing.toString(), landing.contains("Multiple plans") || landing.contains("Race, ethnicity, language questionnaire"))
        steps.tap("Contact information")
        val contact = steps.screen()
        assertTrue(contact.containsAll(listOf("Change your email", "Delete passkey")))
        // The password and delete-account rows follow their flags, while email and passkey rows
        // stay.
        assertFalse(contact.contains("Change your password") || contact.contains("Delete your account"))
    }
}
