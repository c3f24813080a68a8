package com.dalredor.android.chatbot

import org.koin.dsl.module

/**
 * Koin module for the chatbot feature; ChatBotAnalyticsProvider is created once and shared.
 */
val chatBotKoinModule = module {
  single { ChatBotAnalyticsProvider() }
}
