/*
 * Plays one scripted pass through the running app, from the first-run onboarding screen to
 * sign-out, and prints what each screen shows along the way. AppDriver launches the app and waits
 * with until for each screen's condition. The tour taps views by id, and show prints the front
 * activity's visible text plus any open dialog. The order of steps matters: every wait has to
 * succeed before the next tap looks up its view, and every back must land on the screen the next
 * tap expects. Compose screens under account settings are read and tapped by their text through
 * AccountSettingsSteps, which shares the same driver.
 */
package com.dalredor.mycare

import android.view.View
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dalredor.android.subpages.accountsettings.AccountSettingsSteps
import com.dalredor.android.subpages.accountsettings.AccountSettingsView
import com.dalredor.mycare.dashboard.DashboardCategoryActivity
import com.dalredor.mycare.dashboard.DashboardServicesActivity
import com.dalredor.mycare.more.MoreActivity
import com.dalredor.mycare.more.gethelp.GetHelpActivity
import com.dalredor.mycare.more.sendfeedback.SendFeedbackActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start command (README): starts the app from its launcher against the stand-in server and
 * plays a user through it, printing what each screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AppTour {
    /**
     * A new driver for each instance holds the launched app and its server, and every helper below
     * acts on driver.current, the activity in front.
     */
    private val driver = AppDriver()
    /**
     * The Compose steps wrap the same driver, so their taps and settling act on the same activity
     * stack as the view-based helpers.
     */
    private val compose = AccountSettingsSteps(driver)

    private fun show(title: String) {
        // The simple class name of the front activity is printed beside the title; it reads null
        // when no activity is current.
        println("\n=== $title (${driver.current?.javaClass?.simpleName})")
        driver.screen().forEach { println("  $it") }
        driver.latestDialog()?.let { dialog ->
            println("  dialog:")
            // The !! throws if the latest dialog has no window.
            AppDriver.visible(dialog.window!!.decorView).forEach { println("    $it") }
        }
    }

    /**
     * The view is looked up on the front activity, and this throws when no activity is current.
     * The Boolean returned by performClick is ignored.
     */
    private fun tap(id: Int) = driver.current!!.findViewById<View>(id).performClick()

    private fun back() {
        (driver.current as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Settling after back lets the previous screen come up before the next tap or show reads
        // it.
        compose.settle()
    }

    /**
     * Only the RecyclerView's attached children are returned, so rows not laid out are missing and
     * index 0 is the first attached row.
     */
    private fun rows(id: Int) = driver.current!!.findViewById<RecyclerView>(id).let { list -> (0 until list.childCount).map(list::getChildAt) }

    @Test
    fun tour() {
        try {
            // The fingerprint state is set with sensor = false before launch, so the app sees it
            // from its first screen.
            driver.fingerprint(sensor = false)
            driver.launch()
            // The activity is matched by its simple name, not by an imported type.
            driver.until { driver.current?.javaClass?.simpleName == "OnboardingActivity" }
            show("First run: onboarding")
            tap(R.id.btn_signin)
            driver.until { driver.loginFormShown() }
            show("Sign-in screen")

            tap(R.id.chatbot_link)
            driver.until { "Check eligibility" in driver.screen() }
            show("Health bot (Questions? Chat with us)")
            tap(R.id.close_button)
            // Closing the bot must bring the login form back before typing, otherwise type would
            // look for the fields on the wrong screen.
            driver.until { driver.loginFormShown() }

            driver.type(R.id.txt_username, "ann.member")
            driver.type(R.id.txt_password, "Ann#2025pass")
            tap(R.id.btn_signin)
            // The tour waits for the dashboard and for exactly four category rows, because the tap
            // below picks row index 1.
            driver.until { driver.current is DashboardCategoryActivity && rows(R.id.virtual_care_category_list).size == 4 }
            show("Signed in as ann.member: dashboard")

            rows(R.id.virtual_care_category_list)[1].performClick()
            driver.until { driver.current is DashboardServicesActivity && rows(R.id.virtual_care_service_list).isNotEmpty() }
            show("A virtual care category")
            back()

            tap(R.id.more_option)
            driver.until { driver.current is MoreActivity && "Need help, Ann?" in driver.screen() }
            show("More")
            tap(R.id.more_help_link)
            driver.until { driver.current is GetHelpActivity && driver.screen().any { it.startsWith("1-800") } }
            show("Get help")
            back()
            tap(R.id.more_feedback_link)
            driver.until { driver.current is SendFeedbackActivity }
            show("Send feedback")
            back()

            // This id comes from the more_tab module's R, not from the app's own R.
            tap(com.dalredor.android.more_tab.R.id.more_account_settings)
            driver.until { driver.current is AccountSettingsView && "Multiple plans" in compose.screen() }
            show("Account settings")
            // Each row opens its own subpage, and settle(1000) gives it time to draw before show.
            // The back in the loop returns to the settings list before the next row is tapped.
            for (row in listOf("Contact information", "Multiple plans", "Race, ethnicity, language questionnaire")) {
                compose.tap(row)
                compose.settle(1000)
                show(row)
                back()
            }
            // This leaves account settings, and the wait below confirms that More is in front
            // before sign out is tapped.
            back()

            driver.until { driver.current is MoreActivity }
            tap(R.id.sign_out_link)
            driver.until { driver.loginFormShown() }
            show("Signed out")
        } finally {
            // Closing in finally releases the driver even when a wait or a lookup throws.
            driver.close()
        }
    }
}
