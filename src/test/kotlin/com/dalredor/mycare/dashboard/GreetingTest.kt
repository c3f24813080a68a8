/*
 * Checks the dashboard's greeting and member status in two ways: through the running app, and by
 * calling GreetingViewModel and getMatchingResourceForTheHour directly. It also covers the Google
 * Play services gate. A repairable problem puts a dialog over the dashboard, and one the user
 * cannot fix makes the dashboard finish.
 */
package com.dalredor.mycare.dashboard

import android.content.pm.PackageManager
import android.view.View
import com.dalredor.android.common.helper.getMatchingResourceForTheHour
import com.dalredor.android.common.premeradataypes.DalredorDate
import com.dalredor.mycare.AppDriver
import com.dalredor.mycare.R
import com.dalredor.mycare.dashboard.greeting.GreetingViewModel
import com.dalredor.mycare.more.MoreActivity
import java.time.LocalTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Dashboard greeting and member status, and the Play-services gate in front of it. */
@RunWith(RobolectricTestRunner::class)
class GreetingTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun greetingShowsTheMemberAndPlanStatusAndMoreOpensTheMoreTab() {
        // This repeats the app's hour rule: before 12 is morning, before 18 is afternoon, and the
        // rest is evening. For example, hour 17 gives afternoon and hour 18 gives evening.
        fun greeting() = LocalTime.now().hour.let { if (it < 12) "Good morning, Ann" else if (it < 18) "Good afternoon, Ann" else "Good evening, Ann" }
        // The greeting is computed once before sign-in and again while waiting, so a sign-in that
        // crosses an hour boundary still matches one of them.
        val before = greeting()
        driver.signIn("ann.member", "Ann#2025pass")
        assertTrue(driver.until { driver.screen().contains(before) || driver.screen().contains(greeting()) })
        val shown = driver.screen()
        // The two numbers are values from the test member's plan data, and they are shown together
        // with the Active status.
        assertTrue(shown.containsAll(listOf("900100001", "1000020", "Active")))

        driver.current!!.findViewById<View>(R.id.more_option).performClick()
        assertTrue(driver.until { driver.current is MoreActivity })
    }

    @Test
    fun memberStatusComesFromThePlanDatesAndTheGreetingFromTheHour() {
        val vm = GreetingViewModel()
        // The helper takes the term date first and the start date second. Each may be null, which
        // passes null to getMemberStatus.
        fun status(term: String?, start: String?) = vm.getMemberStatus(term?.let(::DalredorDate), start?.let(::DalredorDate))
        // A term date far in the future with a start date in the past reads as active.
        assertEquals(R.string.status_active, status("9999-12-31T00:00:00", "2025-01-01T00:00:00").memberStatus)
        // A plan with no dates at all still gets the active colour.
        assertEquals(R.color.status_active, status(null, null).memberStatusTextColor)
        assertEquals(R.string.status_in_active, status("2023-12-31T00:00:00", "2022-01-01T00:00:00").memberStatus)
        // A start date in the future reads as not started.
        assertEquals(R.string.status_not_started, status("9999-12-31T00:00:00", "2099-01-01T00:00:00").memberStatus)
        // A plan that ended wins over one that has not started yet.
        assertEquals(R.string.status_in_active, status("2023-12-31T00:00:00", "2099-01-01T00:00:00").memberStatus)
        // An ended plan is shown in the error colour even when it has no start date.
        assertEquals(R.color.error, status("2023-12-31T00:00:00", null).memberStatusTextColor)

        // The boundaries are 11 for morning, 12 and 17 for afternoon, and 18 for evening, so
        // afternoon covers hours 12 through 17.
        assertEquals(listOf(R.string.greeting_morning, R.string.greeting_afternoon, R.string.greeting_afternoon, R.string.greeting_evening),
            listOf(11, 12, 17, 18).map(::getMatchingResourceForTheHour))
    }

    @Test
    fun playServicesThatCanBeRepairedAreOfferedForRepairOverTheDashboard() {
        // The Play services package is disabled before sign-in, which is the repairable case this
        // test names. The dialog must then appear over the dashboard.
        driver.app.packageManager.setApplicationEnabledSetting("com.google.android.gms", PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0)
        driver.signIn("ann.member", "Ann#2025pass")
        // The !! makes the test fail with an exception if no dialog was shown.
        assertTrue(AppDriver.visible(driver.latestDialog()!!.window!!.decorView).any { it.contains("Google Play services") })
    }

    @Test
    fun playServicesThatCannotBeRepairedCloseTheDashboard() {
        driver.signIn("ann.member", "Ann#2025pass")
        // Play services uninstalled with its data kept reads as being updated, which the user cannot fix.
        shadowOf(driver.app.packageManager).deletePackage("com.google.android.gms")
        // A new dashboard is started after the package is deleted, so its check runs against the
        // deleted state. followStartedActivity returns the activity it created.
        DashboardCategoryActivity.startActivity(driver.current!!)
        val dashboard = driver.followStartedActivity()!!
        assertTrue(dashboard is DashboardCategoryActivity && dashboard.isFinishing)
    }
}
