/*
 * Sends onboarding analytics through the injected DalredorAnalytics. The swipe and exit methods
 * report action events, and the screen methods report screen events. Each method passes an enum
 * constant whose toString returns its string value.
 */
package com.dalredor.android.onBoarding

import com.dalredor.android.common.DalredorAnalytics
import org.koin.core.component.KoinComponent

class OnboardingAnalyticsProvider(private val analytics: DalredorAnalytics) : KoinComponent {
    enum class OnboardingEvent(val value: String) {
        SWIPE_FORWARD("swipeForward"),
        SWIPE_BACKWARD("swipeBackward"),
        EXIT_BY_SWIPE("onboardingExitBySwipe"),
        EXIT_BY_LOGIN("onboardingExitByLogin");

        /**
         * Returning value means that converting a constant to text gives "swipeForward" rather
         * than "SWIPE_FORWARD".
         */
        override fun toString(): String = value
    }

    enum class CustomEvent(val value: String) {
        FIRST_SCREEN("onboardingScreen1"),
        SECOND_SCREEN("onboardingScreen2"),
        THIRD_SCREEN("onboardingScreen3");

        /**
         * Same mapping as OnboardingEvent, so SECOND_SCREEN converts to "onboardingScreen2".
         */
        override fun toString(): String = value
    }

    fun swipeForward() = analytics.actionEvent(OnboardingEvent.SWIPE_FORWARD)
    fun swipeBackward() = analytics.actionEvent(OnboardingEvent.SWIPE_BACKWARD)
    fun onboardingExitBySwipe() = analytics.actionEvent(OnboardingEvent.EXIT_BY_SWIPE)
    fun onboardingExitByLogin() = analytics.actionEvent(OnboardingEvent.EXIT_BY_LOGIN)
    /**
     * The screen methods go through screenEvent, not actionEvent, so they are reported as screen
     * views.
     */
    fun firstScreen() = analytics.screenEvent(CustomEvent.FIRST_SCREEN)
    fun secondScreen() = analytics.screenEvent(CustomEvent.SECOND_SCREEN)
    fun thirdScreen() = analytics.screenEvent(CustomEvent.THIRD_SCREEN)
}
