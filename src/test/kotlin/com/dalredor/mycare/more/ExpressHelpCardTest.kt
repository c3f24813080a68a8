/*
 * Signs in, opens the More tab, and checks that the customer service card has loaded its hours
 * text. It then checks that tapping the card starts the chatbot with the eligibility scenario
 * passed in the "Scenario" extra.
 */
package com.dalredor.mycare.more

import android.view.View
import com.dalredor.android.network.ScoutScenario
import com.dalredor.android.screens.chatbot.ChatbotActivity
import com.dalredor.mycare.AppDriver
import com.dalredor.mycare.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Express help card on the More tab, fetched from the Scout microservice. */
@RunWith(RobolectricTestRunner::class)
class ExpressHelpCardTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun theCustomerServiceCardIsShownAndItsChatActionStartsTheChatbot() {
        driver.signIn("ann.member", "Ann#2025pass")
        // check is used for setup, so a setup failure throws IllegalStateException instead of
        // failing an assertion. A line starting with "Good " is the greeting, which shows the
        // dashboard has loaded.
        check(driver.until { driver.screen().any { it.startsWith("Good ") } })
        driver.current!!.findViewById<View>(R.id.more_option).performClick()
        assertTrue(driver.until { driver.current is MoreActivity && driver.screen().contains("Need help, Ann?") })
        // startsWith allows further text after the hours on the same line.
        assertTrue(driver.screen().any { it.startsWith("Weekdays 5 AM to 8 PM, weekends 9 AM to 5 PM Pacific time.") })

        driver.current!!.findViewById<View>(R.id.express_help_view).performClick()
        assertTrue(driver.until { driver.current is ChatbotActivity })
        // The ScoutScenario extra is compared with equals, so both its name and its Boolean must
        // match.
        assertEquals(ScoutScenario("StartEligibilityScenario", false), driver.current!!.intent.getSerializableExtra("Scenario"))
    }
}
