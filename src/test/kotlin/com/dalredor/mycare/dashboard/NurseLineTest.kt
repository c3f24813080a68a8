/*
 * Taps Call now on the dashboard's nurse line tile twice. The first time, the CALL_PHONE
 * permission is requested and denied, and no call intent goes out. After the permission is
 * granted, a second tap sends exactly one call intent to the plan's nurse line number.
 */
package com.dalredor.mycare.dashboard

import android.Manifest.permission.CALL_PHONE
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.dalredor.mycare.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Dashboard nurse line tile: Call now. */
@RunWith(RobolectricTestRunner::class)
class NurseLineTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun callNowAsksForThePhonePermissionAndDialsThePlansNurseLineOnlyWhenGranted() {
        driver.signIn("ann.member", "Ann#2025pass")
        assertTrue(driver.until { driver.screen().contains("24-hour NurseLine") })
        val dashboard = driver.current!!
        val callNow = dashboard.findViewById<View>(com.dalredor.virtual_care.R.id.call_now_container)

        callNow.performClick()
        // lastRequestedPermission records what the activity asked for, and its requestCode is
        // passed back so the activity can match the result.
        val asked = shadowOf(dashboard).lastRequestedPermission
        assertEquals(listOf(CALL_PHONE), asked.requestedPermissions.toList())
        // The denied result is fed back into the activity the way the system would deliver it.
        dashboard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        driver.pass()
        driver.followStartedActivity()
        // outside can hold other intents, so only ACTION_CALL intents are counted.
        assertTrue(driver.outside.none { it.action == Intent.ACTION_CALL })

        // With the permission granted for the app, the second click dials without asking again.
        shadowOf(driver.app).grantPermissions(CALL_PHONE)
        callNow.performClick()
        driver.pass()
        driver.followStartedActivity()
        // Exactly one call across both clicks shows that the denied tap made none.
        assertEquals(listOf("tel:18005550199"), driver.outside.filter { it.action == Intent.ACTION_CALL }.map { it.dataString })
    }
}
