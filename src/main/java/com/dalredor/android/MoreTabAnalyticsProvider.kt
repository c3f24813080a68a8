/*
 * Wraps DalredorAnalytics so that More-tab code can report action and screen events through one
 * Koin-created object. Each method forwards straight to the analytics instance.
 * customerServiceCall first rewrites the generic customer-service attribute into its fuller form.
 */
package com.dalredor.android

import com.dalredor.android.common.DalredorAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MoreTabAnalyticsProvider : KoinComponent {
    /**
     * Resolved eagerly at construction rather than lazily, so Koin must already provide
     * DalredorAnalytics.
     */
    val analytics: DalredorAnalytics = inject<DalredorAnalytics>().value

    fun trackEvent(event: MoreTabCustomEvent) {
        analytics.actionEvent(event)
    }

    /**
     * Sends free text instead of a MoreTabCustomEvent, so the caller owns the wording.
     */
    fun sendEvent(message: String) {
        analytics.actionEvent(message)
    }

    fun screenEvent(event: MoreTabCustomEvent) {
        analytics.screenEvent(event)
    }

    fun customerServiceCall(callType: MoreTabCustomAttribute) {
        // For example, CALL_CUSTOMER_SERVICE is reported as "Example Health Customer Service",
        // while CALL_TTY still reports "TTY".
        val attributeValue =
            if (callType == MoreTabCustomAttribute.CALL_CUSTOMER_SERVICE) {
                MoreTabCustomAttribute.CALL_DALREDOR_CUSTOMER_SERVICE
            } else {
                callType
            }
        analytics.actionEvent(
            MoreTabCustomEvent.CUSTOMER_SERVICE_CALL,
            MoreTabCustomAttribute.CALL_TYPE,
            attributeValue
        )
    }
}
