/*
 * Forwards chatbot screen and action events to the DalredorAnalytics instance that Koin resolves
 * as soon as the provider is created.
 */
package com.dalredor.android.chatbot

import com.dalredor.android.common.DalredorAnalytics
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ChatBotAnalyticsProvider : KoinComponent {
    val analytics: DalredorAnalytics = inject<DalredorAnalytics>().value

    fun messageOfTheDayViewed(url: String) {
        // The viewed URL goes along as the screen event's "URL" parameter.
        analytics.screenEvent(ScreenEvent.MESSAGE_OF_DAY, "URL", url)
    }

    fun trackEvent(event: CustomEvent) {
        analytics.actionEvent(event)
    }

    fun trackState(event: ScreenEvent) {
        analytics.screenEvent(event)
    }
}
