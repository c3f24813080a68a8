/*
 * Builds the chatbot view model, creating a fresh network from the scenario on each call. It
 * ignores modelClass, so it works only when a ChatbotViewModel is requested. Any other type fails
 * at the unchecked cast.
 */
package com.dalredor.android.chatbot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dalredor.android.network.ScoutScenario

class ChatbotViewModelFactory(
    private val scenario: ScoutScenario,
    private val adaptiveCardWrapper: AdaptiveCardWrapper
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return ChatbotViewModel(scenario.createNetwork(), adaptiveCardWrapper) as T
    }
}
