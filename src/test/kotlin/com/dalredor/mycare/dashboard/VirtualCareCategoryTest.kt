/*
 * Covers the virtual care categories on the dashboard and the provider flags that filter them. The
 * first test removes the plan's virtualCare data so loading fails, restores it, and retries. The
 * second turns every provider flag off and expects the empty state with no DispatchHealth tile.
 * The last calls VirtualCareServiceConfigFilter directly. Server JSON is only changed while
 * holding the server's lock.
 */
package com.dalredor.mycare.dashboard

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.model.VirtualCareCategory
import com.dalredor.android.model.VirtualCareServiceId
import com.dalredor.android.model.VirtualCareServiceModel
import com.dalredor.mycare.AppDriver
import com.dalredor.virtual_care.R
import com.dalredor.virtual_care.VirtualCareServiceConfigFilter
import com.google.gson.Gson
import com.google.gson.JsonElement
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Virtual care categories on the dashboard and the provider flags they are filtered by. */
@RunWith(RobolectricTestRunner::class)
class VirtualCareCategoryTest {
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    /**
     * The labels are read in list order from category_text in each attached row.
     */
    private fun categories(): List<String> {
        val list = driver.current!!.findViewById<RecyclerView>(R.id.virtual_care_category_list)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.category_text).text.toString() }
    }

    @Test
    fun categoriesOfTheMembersServicesLoadAfterARetryAndOpenTheirServices() {
        // A reference into the server's JSON is kept so that the removed element can be put back
        // on the same plan object.
        val plan = driver.server.data().getAsJsonObject("plans").getAsJsonObject("gold-wa")
        // JsonObject.remove returns the element it removed, and that value is kept for the restore
        // below.
        val services: JsonElement = synchronized(driver.server) { plan.remove("virtualCare") }
        driver.signIn("ann.member", "Ann#2025pass")
        // Without virtualCare the load fails and the error row with its retry text is shown.
        assertTrue(driver.until { driver.screen().contains("Something went wrong. Tap to try again.") })

        // The data is put back before the retry tap, so the second load succeeds.
        synchronized(driver.server) { plan.add("virtualCare", services) }
        driver.current!!.findViewById<View>(R.id.control_loading_error).performClick()
        assertTrue(driver.until { categories().isNotEmpty() })
        assertEquals(listOf("Primary care", "Mental health", "Substance use", "Health management"), categories())

        val list = driver.current!!.findViewById<RecyclerView>(R.id.virtual_care_category_list)
        list.getChildAt(1).performClick()
        assertTrue(driver.until { driver.current is DashboardServicesActivity })
        // The services screen takes the tapped category as its title, and index 1 is the second
        // label in the list asserted above.
        assertEquals("Mental health", driver.current!!.title)
    }

    @Test
    fun providerFlagsThatAllowNoneOfTheServicesLeaveTheEmptyStateAndNoDispatchHealth() {
        synchronized(driver.server) {
            val flags = driver.server.config().getAsJsonObject("virtualCareProviderFeatureFlags")
            // The keys are copied to a list first, then each existing flag is overwritten with
            // false, so the object is not changed while its key set is being walked.
            flags.keySet().toList().forEach { flags.addProperty(it, false) }
        }
        driver.signIn("ann.member", "Ann#2025pass")
        assertTrue(driver.until { driver.screen().contains("No results found") })
        // The DispatchHealth tile disappears along with the categories once every flag is off.
        assertFalse(driver.screen().contains("DispatchHealth"))
    }

    @Test
    fun eachProviderFlagAllowsItsOwnServices() {
        val filter = VirtualCareServiceConfigFilter()
        // Only two flags are set, so the provider of TELADOC_MENTALHEALTH has no flag in this
        // configuration.
        val config = Gson().fromJson("""{"virtualCareProviderFeatureFlags": {"showDoctorOnDemand": true, "showDispatchHealth": true}}""",
            ConfigurationModel::class.java)
        // The enum name is used as the service's display name.
        fun service(id: VirtualCareServiceId, category: VirtualCareCategory) = VirtualCareServiceModel(id, category, id.name)
        val offered = listOf(
            service(VirtualCareServiceId.DOCTORONDEMAND_PRIMARYCARE, VirtualCareCategory.PRIMARY_CARE),
            service(VirtualCareServiceId.DOCTORONDEMAND_MENTALHEALTH, VirtualCareCategory.MENTAL_HEALTH),
            service(VirtualCareServiceId.TELADOC_MENTALHEALTH, VirtualCareCategory.MENTAL_HEALTH),
            service(VirtualCareServiceId.DISPATCH_HEALTH_DASHBOARD, VirtualCareCategory.DASHBOARD))
        // Input order is kept. The third service is dropped because its provider's flag is absent,
        // so an absent flag counts as off.
        assertEquals(listOf(offered[0], offered[1], offered[3]), filter.filter(offered, config))
        // A null configuration yields null, not an empty list.
        assertNull(filter.filter(offered, null))
    }
}
