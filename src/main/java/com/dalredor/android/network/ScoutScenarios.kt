/*
 * Holds the fixed Scout scenarios the app starts, each pairing a method string with an auth flag
 * and a transport. The method strings are compile-time constants, while the scenarios are built
 * once in the companion object.
 */
package com.dalredor.android.network

class ScoutScenarios {
    companion object {
        const val eligibilityScenarioMethod = "StartEligibilityScenario"
        const val customerServiceScenarioMethod = "customerservice/open"
        const val messageScenarioMethod = "message"
        const val dalredorListensScenarioMethod = "StartDalredorListensScenario"

        @JvmField
        val ELIGIBILITY = ScoutScenario(
            eligibilityScenarioMethod,
            false,
            serviceType = ServiceType.WEBSOCKET_SERVICE
        )
        @JvmField
        val CUSTOMER_SERVICE_HOURS =
            ScoutScenario(customerServiceScenarioMethod, true, serviceType = ServiceType.MICRO_SERVICE)
        @JvmField
        val MESSAGE_OF_DAY = ScoutScenario(messageScenarioMethod, true, serviceType = ServiceType.MICRO_SERVICE)
        val DALREDOR_LISTENS = ScoutScenario(dalredorListensScenarioMethod, true, serviceType = ServiceType.WEBSOCKET_SERVICE)
    }
}
