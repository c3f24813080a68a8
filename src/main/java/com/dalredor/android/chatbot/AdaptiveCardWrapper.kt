/*
 * Supplies the HostConfig for adaptive cards and, when constructed, registers custom renderers for
 * text blocks, text, number and date inputs and actions in the shared CardRendererRegistration.
 * The companion holds one instance, and creating it performs those registrations.
 */
package com.dalredor.android.chatbot

import com.dalredor.android.common.ViewUtilities
import io.adaptivecards.objectmodel.AdaptiveCardObjectModel
import io.adaptivecards.objectmodel.CardElementType
import io.adaptivecards.objectmodel.HostConfig
import io.adaptivecards.renderer.registration.CardRendererRegistration

class AdaptiveCardWrapper : AdaptiveCardWrapperInterface {
    /**
     * Get the HostConfig for the adaptive card, this file is used to set certain styling on the adaptive cards
     */
    override val hostConfig: HostConfig
        get() {
            // This getter runs on every access, so each read loads the raw resource again and
            // deserializes a new HostConfig; callers wanting one config should keep the result.
            val chatBotConfig = ViewUtilities.readRawResource(R.raw.chatbot_config_custom)
            return HostConfig.DeserializeFromString(chatBotConfig)
        }

    init {
        // Renderers are keyed by the element type's string name in the process-wide registry, so
        // each AdaptiveCardWrapper constructed repeats these registrations.
        CardRendererRegistration.getInstance().registerRenderer(AdaptiveCardObjectModel.
                CardElementTypeToString(CardElementType.TextBlock),
                PMTextBlockRenderer.instance)
        CardRendererRegistration.getInstance().registerRenderer(AdaptiveCardObjectModel
                .CardElementTypeToString(CardElementType.TextInput),
                PMTextInputRenderer.getInstance())
        CardRendererRegistration.getInstance().registerRenderer(AdaptiveCardObjectModel
                .CardElementTypeToString(CardElementType.NumberInput),
                PMNumberInputRenderer.instance)
        CardRendererRegistration.getInstance().registerRenderer(AdaptiveCardObjectModel
                .CardElementTypeToString(CardElementType.DateInput),
                PMDateInputRenderer.instance)
        // The action renderer is set through its own call, not under an element type name.
        CardRendererRegistration.getInstance()
                .registerActionRenderer(PMActionElementRenderer.instance)
    }

    companion object {
        val instance = AdaptiveCardWrapper()
    }
}
