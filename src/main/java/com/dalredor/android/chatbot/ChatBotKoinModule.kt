package com.dalredor.android.chatbot

import androidx.lifecycle.SavedStateHandle
import com.dalredor.android.network.ScoutScenario
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module for the chatbot feature; ChatBotAnalyticsProvider is created once and shared.
 */
val chatBotKoinModule = module {
  single { ChatBotAnalyticsProvider() }
  // Built as ChatbotViewModelFactory does, for the scenario the activity was started with.
  viewModel {
    ChatbotViewModel(get<SavedStateHandle>().get<ScoutScenario>(SCENARIO_EXTRA_KEY)!!.createNetwork(), AdaptiveCardWrapper.instance)
  }
}
