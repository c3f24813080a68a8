/*
 * Reports account settings plan switching activity to the injected analytics service as screen and
 * action events. Each helper pairs an event name with an attribute key and a value taken from the
 * nested enums. Those enums return their readable label from toString. Callers only pick the
 * method that matches the user's step, and the instance keeps no state besides its analytics
 * dependency.
 */
package com.dalredor.android.subpages.accountsettings

import com.dalredor.android.common.DalredorAnalytics
import com.dalredor.android.common.premeradataypes.DalredorDate
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountSettingsAnalyticsProvider : KoinComponent {
    /**
     * Calling value on the lazy inject result resolves the dependency as soon as the provider is
     * built, so a missing Koin definition fails at construction rather than on the first tracking
     * call.
     */
    private val analytics: DalredorAnalytics = inject<DalredorAnalytics>().value

    fun trackEvent(event: CustomEvent) = analytics.actionEvent(event)

    enum class CustomEvent(val value: String) {
        PLAN_SWITCHING("Plan Switching"),
        PLAN_SWITCHING_VIEW_PLANS("View Plans"),
        PLAN_SWITCHING_CANCELED("Canceled"),
        PLAN_SWITCHING_SWITCHED("Plan Switched"),
        PLAN_SWITCHING_INACTIVE_PLAN("Plan Switched to Inactive"),
        PLAN_SWITCHING_ACTIVE_PLAN("Plan Switched to Active"),
        PLAN_SWITCHING_NOT_STARTED_PLAN("Plan Switched to Not Started Yet"),
        PLAN_SWITCHING_ERROR_MESSAGE("Error Message"),
        PLAN_SWITCHING_ERROR("Plan Switch Error"),
        PLAN_SWITCHING_SIGN_OUT("Sign out"),
        PLAN_SWITCHING_RETRY("Retry"),
        PLAN_SWITCHING_FINAL("Plan Switching Final"),
        PLAN_SWITCHING_FINAL_ERROR("Plan Switch Final Error"),
        PLAN_SWITCHING_FINAL_SIGN_OUT("Sign out");

        // Returning the label means string conversion yields text such as Plan Switched instead of
        // the constant name; the two sign out constants share the label Sign out and differ only
        // by the event they are sent under.
        override fun toString() = value
    }

    enum class CustomAttribute(val value: String) {
        INTERACTION("interaction"),
        ERROR_MESSAGE("error_msg");

        override fun toString() = value
    }

    enum class ScreenEvent(val value: String) {
        PLAN_SWITCHING_SCREEN("View Plans");

        override fun toString(): String = value
    }

    /************************************************/
    /********SCREEN PLAN SWITCHING EVENTS*************/
    /***********************************************/
    fun planSwitchingScreen() = analytics.screenEvent(ScreenEvent.PLAN_SWITCHING_SCREEN)

    fun planSwitchingViewPlans() = analytics
        .actionEvent(CustomEvent.PLAN_SWITCHING_VIEW_PLANS, CustomAttribute.INTERACTION, CustomEvent.PLAN_SWITCHING_VIEW_PLANS)

    fun planSwitchingCancel() = analytics
        .actionEvent(CustomEvent.PLAN_SWITCHING_SWITCHED, CustomAttribute.INTERACTION, CustomEvent.PLAN_SWITCHING_CANCELED)

    fun planSwitchingSwitchPlans(startDate: DalredorDate, termDate: DalredorDate) {
        analytics.actionEvent(
            CustomEvent.PLAN_SWITCHING_SWITCHED, CustomAttribute.INTERACTION,
            when {
                // Order matters: an ended term wins over a future start, so a plan with a past
                // term date and a future start date is reported as inactive, and only a plan
                // neither ended nor not yet started counts as active.
                termDate.isInPast() -> CustomEvent.PLAN_SWITCHING_INACTIVE_PLAN
                startDate.isInFutureDate() -> CustomEvent.PLAN_SWITCHING_NOT_STARTED_PLAN
                else -> CustomEvent.PLAN_SWITCHING_ACTIVE_PLAN
            }
        )
    }

    fun planSwitchingCouldNotSwitch() = analytics
        .actionEvent(CustomEvent.PLAN_SWITCHING_ERROR_MESSAGE, CustomAttribute.ERROR_MESSAGE, CustomEvent.PLAN_SWITCHING)

    fun planSwitchingSignOut() = analytics
        .actionEvent(CustomEvent.PLAN_SWITCHING_ERROR, CustomAttribute.INTERACTION, CustomEvent.PLAN_SWITCHING_SIGN_OUT)

    fun planSwitchingRetry() = analytics
        .actionEvent(CustomEvent.PLAN_SWITCHING_ERROR, CustomAttribute.INTERACTION, CustomEvent.PLAN_SWITCHING_RETRY)

    fun planSwitchingFinalCouldNotSwitch() =
        analytics.actionEvent(CustomEvent.PLAN_SWITCHING_ERROR_MESSAGE, CustomAttribute.ERROR_MESSAGE, CustomEvent.PLAN_SWITCHING_FINAL)


    fun planSwitchingFinalSignOut() =
        analytics.actionEvent(CustomEvent.PLAN_SWITCHING_FINAL_ERROR, CustomAttribute.INTERACTION, CustomEvent.PLAN_SWITCHING_FINAL_SIGN_OUT)
}
