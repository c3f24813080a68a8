package com.dalredor.android.chatbot

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dalredor.android.chatbot.SubmitActionData.OnSubmitDisplay
import com.dalredor.android.helper.makeCard
import com.dalredor.android.model.CardType
import io.adaptivecards.objectmodel.AdaptiveCard
import io.adaptivecards.objectmodel.BaseCardElementVector
import io.adaptivecards.objectmodel.Spacing
import io.adaptivecards.objectmodel.SubmitAction
import io.adaptivecards.objectmodel.TextBlock
import java.io.IOException

object AdaptiveCardUtil {
    /**
     * Creates a submission card based on the information provided in the `SubmitAction`
     */
    @Throws(IOException::class)
    fun makeSubmissionCard(submitAction: SubmitAction, renderedAdaptiveCard: PMRenderedAdaptiveCard): AdaptiveCard {
        // Gson maps the action's data JSON onto SubmitActionData, and its onSubmitDisplay decides
        // which elements the submission card shows. An action without data (Gson gives null) reads
        // as empty data, "{}".
        val submitActionData = Gson().fromJson(submitAction.GetDataJson(), SubmitActionData::class.java)
            ?: SubmitActionData(null, false)

        // The card is created empty here; its body is filled afterwards from the action and the
        // rendered inputs.
        val adaptiveCard = makeCard("", CardType.SUBMISSION_CARD_TYPE)
        val onSubmitDisplay = submitActionData.getOnSubmitDisplay()

        addItemsToSubmissionCard(submitAction, onSubmitDisplay, renderedAdaptiveCard, adaptiveCard.GetBody())

        return adaptiveCard
    }

    /**
     * Returns the json string used by a `SubmitAction` to fill arguments in the backend
     */
    fun getSerializedArguments(action: SubmitAction, adaptiveCard: PMRenderedAdaptiveCard): String {
        val inputs = adaptiveCard.inputs
        // The action's own data is parsed as a plain map so that its keys can be merged over the
        // user's inputs.
        val submitActionInput = Gson().fromJson<Map<String, Any>>(action.GetDataJson(),
                object : TypeToken<Map<String, Any>>() {}.type)
        // putAll runs after the inputs are read, so a key present in both the action data and the
        // inputs keeps the action's value. An action without data (Gson gives null) sends the
        // inputs alone.
        inputs.putAll((submitActionInput ?: emptyMap()) as Map<String, String>)
        return Gson().toJson(inputs)
    }

    /**
     * Adds a `TextBlock` for each title and input value of the rendered card to the vector
     */
    private fun addInputs(card: PMRenderedAdaptiveCard, display: OnSubmitDisplay, vector: BaseCardElementVector) {
        for (keyValue in card.titleAndInputsForDisplay) {
            val title = keyValue.first
            val textBlock = TextBlock()
            var inputValue = keyValue.second
            // Outside INPUT mode the title is prefixed directly with no separator, so title "Name:
            // " and value "Ann" give "Name: Ann".
            inputValue = if (display != OnSubmitDisplay.INPUT) "$title$inputValue" else inputValue
            textBlock.SetText(inputValue)
            textBlock.SetWrap(true)
            vector.add(textBlock)
        }
    }

    /**
     * Adds a `TextBlock` with the action's title to the vector
     */
    private fun addAction(action: SubmitAction, vector: BaseCardElementVector) {
        val titleTextBlock = TextBlock()
        // Large spacing separates the action title from any input lines added above it.
        titleTextBlock.SetSpacing(Spacing.Large)
        titleTextBlock.SetText(action.GetTitle())
        vector.add(titleTextBlock)
    }

    private fun addItemsToSubmissionCard(submitAction: SubmitAction, display: OnSubmitDisplay, renderedAdaptiveCard: PMRenderedAdaptiveCard, body: BaseCardElementVector) {
        // The body is cleared first so that only the submission lines remain, whatever makeCard
        // placed there.
        body.clear()
        when (display) {
            OnSubmitDisplay.INPUT -> addInputs(renderedAdaptiveCard, display, body)
            OnSubmitDisplay.BUTTON -> addAction(submitAction, body)
            // DEFAULT shows every input line first and then the action title, in that order.
            OnSubmitDisplay.DEFAULT -> {
                addInputs(renderedAdaptiveCard, display, body)
                addAction(submitAction, body)
            }
        }
    }
}
