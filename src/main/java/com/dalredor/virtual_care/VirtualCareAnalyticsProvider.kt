/*
 * Turns virtual care screen and interaction events into calls on DalredorAnalytics, building event
 * names from the category and service strings that callers pass. Click methods send one composed
 * name both as the event and as the INTERACTION attribute value. Load and screen methods send only
 * a name.
 */
package com.dalredor.virtual_care

import com.dalredor.android.common.DalredorAnalytics
import org.koin.core.component.KoinComponent

class VirtualCareAnalyticsProvider(private val analytics: DalredorAnalytics) :
    KoinComponent {

    /**
     * Each enum here overrides toString to return its label, so converting a constant to a string
     * gives "Location" rather than "LOCATION".
     */
    enum class CustomAttribute(val value: String) {
        LOCATION("Location"),
        INTERACTION("interaction");

        override fun toString(): String {
            return value
        }
    }

    enum class ScreenEvent(val value: String) {
        DASHBOARD_FIND_CARE_SCREEN("Find Care Landing");

        override fun toString(): String {
            return value
        }
    }

    enum class CustomEvent(val value: String) {
        CALL_NURSELINE("Call NurseLine");

        override fun toString(): String {
            return value
        }
    }


    fun nurseLinePhoneDial() {
        analytics.actionEvent(
            CustomEvent.CALL_NURSELINE,
            CustomAttribute.LOCATION,
            ScreenEvent.DASHBOARD_FIND_CARE_SCREEN
        )
    }

    /**
     * Example: ("Mental health", "Therapy") sends "Mental health: Therapy" as both the event name
     * and the interaction value.
     */
    fun virtualCareServiceClicked(category: String, service: String) {
        val actionEvent = "$category: $service"
        analytics.actionEvent(actionEvent, CustomAttribute.INTERACTION, actionEvent)
    }

    /**
     * Uses the same "category: service" name with " Loaded" appended, and sends no attribute.
     */
    fun virtualCareServiceLoaded(category: String, service: String) {
        analytics.actionEvent("$category: $service Loaded")
    }

    fun virtualCareCategoryLoaded(category: String) {
        analytics.actionEvent("Virtual care: $category Loaded")
    }

    fun virtualCareCategoryClicked(category: String) {
        val actionEvent = "Virtual care: $category"
        analytics.actionEvent(actionEvent, CustomAttribute.INTERACTION, actionEvent)
    }

    fun virtualCareCategoryScreen(){
        analytics.screenEvent("Virtual care")
    }

    fun virtualCareServiceScreen(category: String){
        analytics.screenEvent("Virtual care: $category")
    }

    fun virtualCareLoaded(){
        analytics.actionEvent("Find Care Landing: Virtual Care Loaded")
    }

    fun virtualCareClicked(){
        analytics.actionEvent("Virtual care services")
    }
}
