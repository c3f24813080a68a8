/*
 * Covers the Get help page. openGetHelp signs in, waits for the dashboard greeting, opens More,
 * and then opens Get help, using check so that setup failures stay apart from the assertions. The
 * tests cover the numbers, hours and claims address taken from server data, and the bundled
 * fallback used when customerService is removed. They also cover the dial flow behind CALL_PHONE,
 * and call the hour-formatting and day-set helpers directly.
 */
package com.dalredor.mycare.more

import android.Manifest.permission.CALL_PHONE
import android.content.Intent
import android.view.View
import com.dalredor.android.model.Days
import com.dalredor.android.model.Hours
import com.dalredor.android.subpages.gethelp.getFormattedHourVal
import com.dalredor.android.subpages.gethelp.hasWeekdaysAndWeekends
import com.dalredor.android.subpages.gethelp.hasWeekdaysOnly
import com.dalredor.android.subpages.gethelp.hasWeekendsOnly
import com.dalredor.mycare.AppDriver
import com.dalredor.mycare.R
import com.dalredor.mycare.more.gethelp.GetHelpActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Get help: customer service with its hours or the fallback, technical help, TTY, claims address, and dialing. */
@RunWith(RobolectricTestRunner::class)
class GetHelpTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    private fun openGetHelp(user: String, password: String) {
        driver.signIn(user, password)
        check(driver.until { driver.screen().any { it.startsWith("Good ") } })
        driver.current!!.findViewById<View>(R.id.more_option).performClick()
        check(driver.until { driver.current is MoreActivity && driver.screen().contains("Get help") })
        driver.current!!.findViewById<View>(R.id.more_help_link).performClick()
        // The TTY line is the sign that the page has drawn. The customer service number can arrive
        // later, which is why the test waits for it separately.
        check(driver.until { driver.current is GetHelpActivity && driver.screen().contains("TTY") })
    }

    @Test
    fun getHelpShowsTheNumbersWithTheirHoursAndThePlansClaimsAddressAndDialsAfterThePermission() {
        openGetHelp("ben.hmo", "Ben#2025pass")
        assertTrue(driver.until { driver.screen().contains("1-800-555-0100") })
        // Multi-line entries are single texts joined by newlines, so each whole block must match
        // exactly.
        assertTrue(driver.screen().containsAll(listOf(
            "Monday to Friday: 5 AM to 8 PM Pacific time\nSaturday and Sunday: 9 AM to 5 PM Pacific time",
            "Technical help", "1-800-555-0199", "TTY", "711", "Dalredor HMO Claims\nPO Box 2000\nSeattle, WA 98111")))

        val help = driver.current!!
        val customerService = help.findViewById<View>(R.id.customer_service_number_view)
        customerService.performClick()
        // The first click only asks for the permission.
        assertEquals(listOf(CALL_PHONE), shadowOf(help).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(driver.app).grantPermissions(CALL_PHONE)
        customerService.performClick()
        driver.pass()
        driver.followStartedActivity()
        // After the grant, one call intent goes out with only the digits in the tel URI, so
        // 1-800-555-0100 becomes tel:18005550100.
        assertEquals(listOf("tel:18005550100"), driver.outside.filter { it.action == Intent.ACTION_CALL }.map { it.dataString })
    }

    @Test
    fun withoutCustomerServiceDataTheBundledNumberAndHoursAreShown() {
        // customerService is removed under the server's lock before sign-in, so the page has no
        // server data and falls back to its bundled values.
        synchronized(driver.server) { driver.server.data().remove("customerService") }
        openGetHelp("ann.member", "Ann#2025pass")
        assertTrue(driver.until { driver.screen().contains("Monday to Friday, 8 a.m. to 6 p.m. Pacific time") })
        assertTrue(driver.screen().containsAll(listOf("1-800-555-0142", "Dalredor Claims\nPO Box 1000\nSeattle, WA 98111")))
    }

    @Test
    fun hoursReadAsTwelveHourClockTimesForTheOpenDays() {
        // For example, "05:00:00" gives "5 AM", "12:00:00" gives "12 PM", "00:00:00" gives "12
        // AM", and null also gives "12 AM".
        assertEquals(listOf("5 AM", "8 PM", "12 PM", "12 AM", "11 PM", "12 AM", "12 AM"),
            listOf("05:00:00", "20:00:00", "12:00:00", "00:00:00", "23:00:00", "23:59:00", null).map(::getFormattedHourVal))

        // Both Days have fixed times, and only their open flags vary between calls.
        fun hours(weekdays: Boolean, weekend: Boolean) = Hours(Days(weekdays, "08:00:00", "17:00:00"), Days(weekend, "09:00:00", "13:00:00"))
        // Each list holds the results of the weekdays-only, weekends-only and both helpers, in
        // that order, for one combination of open days.
        assertEquals(listOf(true, false, false), listOf(::hasWeekdaysOnly, ::hasWeekendsOnly, ::hasWeekdaysAndWeekends).map { it(hours(true, false)) })
        assertEquals(listOf(false, true, false), listOf(::hasWeekdaysOnly, ::hasWeekendsOnly, ::hasWeekdaysAndWeekends).map { it(hours(false, true)) })
        assertEquals(listOf(false, false, true), listOf(::hasWeekdaysOnly, ::hasWeekendsOnly, ::hasWeekdaysAndWeekends).map { it(hours(true, true)) })
    }
}
