/*
 * Signs in as the test member, taps the DispatchHealth tile on the dashboard, and checks that the
 * page opened outside the app is the server's dispatchhealth web path.
 */
package com.dalredor.mycare.dashboard

import android.view.View
import com.dalredor.mycare.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Dashboard DispatchHealth tile. */
@RunWith(RobolectricTestRunner::class)
class DispatchHealthTileTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun tileOfAPlanWithDispatchHealthOpensTheConfiguredPage() {
        driver.signIn("ann.member", "Ann#2025pass")
        assertTrue(driver.until { driver.screen().contains("DispatchHealth") })

        // The container id comes from the virtual_care module's R.
        driver.current!!.findViewById<View>(com.dalredor.virtual_care.R.id.dispatch_health_container).performClick()
        driver.pass()
        driver.followStartedActivity()
        // The expected URL is built from the server's baseUrl, so the check does not depend on
        // which address the server runs on.
        assertEquals("${driver.server.baseUrl()}web/dispatchhealth", driver.outside.last().dataString)
    }
}
