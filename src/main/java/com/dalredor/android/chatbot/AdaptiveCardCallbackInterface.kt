/*
 * Callbacks the card action handler uses to send a submitted action, swap a card for its
 * replacement, and open an in-app scenario.
 */
package com.dalredor.android.chatbot

import com.dalredor.android.model.PMAdaptiveCard
import com.dalredor.android.model.PMSubmitAction
import com.dalredor.android.network.ScoutScenario

interface AdaptiveCardCallbackInterface {
    fun onSend(submitAction: PMSubmitAction, renderedAdaptiveCard: PMRenderedAdaptiveCard)

    fun onReplace(oldCard: PMAdaptiveCard, newCard: PMAdaptiveCard)

    fun onOpenUrl(scenario: ScoutScenario)
}
