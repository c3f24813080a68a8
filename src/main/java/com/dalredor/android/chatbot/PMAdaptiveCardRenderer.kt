/*
 * Card renderer, used through a single shared instance, whose render returns a
 * PMRenderedAdaptiveCard instead of the base rendered card. That lets callbacks such as onSend
 * receive this type. The shared rendering work is still done by the base class's internalRender.
 */
package com.dalredor.android.chatbot

import android.content.Context

import androidx.fragment.app.FragmentManager

import io.adaptivecards.objectmodel.AdaptiveCard
import io.adaptivecards.objectmodel.HostConfig
import io.adaptivecards.renderer.AdaptiveCardRenderer
import io.adaptivecards.renderer.actionhandler.ICardActionHandler

class PMAdaptiveCardRenderer private constructor() : AdaptiveCardRenderer() {

    override fun render(
        context: Context,
        fragmentManager: FragmentManager,
        adaptiveCard: AdaptiveCard,
        cardActionHandler: ICardActionHandler,
        hostConfig: HostConfig
    ): PMRenderedAdaptiveCard {
        // The holder is created before rendering because internalRender fills it while building
        // views. Its root view can only be set after internalRender returns.
        val renderedCard =
            PMRenderedAdaptiveCard(adaptiveCard)
        val renderedView =
            internalRender(renderedCard, context, fragmentManager, adaptiveCard, cardActionHandler, hostConfig, false)
        renderedCard.setView(renderedView)
        return renderedCard
    }

    companion object {
        val instance: PMAdaptiveCardRenderer = PMAdaptiveCardRenderer()
    }
}
