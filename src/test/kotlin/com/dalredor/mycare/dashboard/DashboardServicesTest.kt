/*
 * Signs in, opens a virtual care category from the dashboard, and checks that the category's
 * services are listed in order under their sub-categories. It then checks that tapping a service
 * sends the user out to that provider's page.
 */
package com.dalredor.mycare.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalredor.mycare.AppDriver
import com.dalredor.virtual_care.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Services of one virtual care category, grouped by sub-category, each opening its provider. */
@RunWith(RobolectricTestRunner::class)
class DashboardServicesTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    /**
     * Only the attached children are returned, so rows that are not laid out are not included.
     */
    private fun rows(id: Int): List<View> {
        val list = driver.current!!.findViewById<RecyclerView>(id)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun aCategoryListsItsServicesUnderTheirSubCategoriesAndAServiceOpensItsProvider() {
        driver.signIn("ann.member", "Ann#2025pass")
        assertTrue(driver.until { rows(R.id.virtual_care_category_list).size == 4 })
        // Index 3 is the last of the four rows that the wait above guarantees.
        rows(R.id.virtual_care_category_list)[3].performClick()
        assertTrue(driver.until { driver.current is DashboardServicesActivity && rows(R.id.virtual_care_service_list).isNotEmpty() })

        val shown = driver.screen()
        // indexOf gives -1 for a line that is not shown. For example, [2, 3, 5, 6] passes both
        // checks. [-1, 3, 5, 6] is sorted but fails the first >= 0 check. [2, -1, 5, 6] is not
        // sorted, so it fails too.
        val order = listOf("Diabetes management", "Teladoc Health", "Physical therapy", "Omada for Joint and Muscle Health").map(shown::indexOf)
        assertEquals(order.sorted(), order)
        assertTrue(order.first() >= 0)

        // single() throws unless exactly one row contains the service name.
        rows(R.id.virtual_care_service_list).single { AppDriver.visible(it).contains("Omada for Joint and Muscle Health") }.performClick()
        // pass lets the click's work run. followStartedActivity then handles the started intent,
        // and because it leaves the app, the intent is recorded in outside.
        driver.pass()
        driver.followStartedActivity()
        assertEquals("https://www.omadahealth.com/", driver.outside.last().dataString)
    }
}
