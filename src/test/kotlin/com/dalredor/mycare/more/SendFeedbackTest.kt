/*
 * Signs in as the HMO test member, opens Send feedback from More, and checks both of its actions.
 * Report an issue opens an outside page whose URL carries the device's manufacturer and the app's
 * version. The survey starts the chatbot with the listens scenario.
 */
package com.dalredor.mycare.more

import android.os.Build
import android.view.View
import com.dalredor.android.network.ScoutScenarios
import com.dalredor.android.screens.chatbot.ChatbotActivity
import com.dalredor.mycare.AppDriver
import com.dalredor.mycare.R
import com.dalredor.mycare.more.sendfeedback.SendFeedbackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Send feedback: the Dalredor Listens survey and Report an issue. */
@RunWith(RobolectricTestRunner::class)
class SendFeedbackTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun surveyStartsTheFeedbackChatAndReportAnIssueOpensThePlansPageWithTheAppsDetails() {
        driver.signIn("ben.hmo", "Ben#2025pass")
        check(driver.until { driver.screen().any { it.startsWith("Good ") } })
        driver.current!!.findViewById<View>(R.id.more_option).performClick()
        check(driver.until { driver.current is MoreActivity && driver.screen().contains("Send feedback") })
        driver.current!!.findViewById<View>(R.id.more_feedback_link).performClick()
        assertTrue(driver.until { driver.current is SendFeedbackActivity && driver.screen().contains("Report an issue") })
        val feedback = driver.current!!

        // Report an issue is tapped first, because it leaves the feedback screen in front, and the
        // survey tap below still needs that screen.
        feedback.findViewById<View>(R.id.report_issue).performClick()
        driver.pass()
        driver.followStartedActivity()
        // The device part of the URL is Build.MANUFACTURER as it reads at test time, so the
        // expected string follows the test environment.
        assertEquals("${driver.server.baseUrl()}web/listens-hmo?redirect=Mobile&name=MyCare&device=${Build.MANUFACTURER}&os=Android&version=3.3.01",
            driver.outside.last().dataString)

        feedback.findViewById<View>(R.id.dalredor_listens_survey).performClick()
        assertTrue(driver.until { driver.current is ChatbotActivity })
        // The scenario extra must equal ScoutScenarios.DALREDOR_LISTENS.
        assertEquals(ScoutScenarios.DALREDOR_LISTENS, driver.current!!.intent.getSerializableExtra("Scenario"))
    }
}
