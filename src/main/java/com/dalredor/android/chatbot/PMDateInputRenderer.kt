/*
 * Renders a date input card element as a HintEditText by reusing the text-input rendering
 * inherited from PMTextInputRenderer, then switches the resulting field to a date-time keyboard
 * and applies a fixed mask; one shared instance is exposed through the companion object.
 */
package com.dalredor.android.chatbot

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import io.adaptivecards.objectmodel.BaseCardElement
import io.adaptivecards.objectmodel.ContainerStyle
import io.adaptivecards.objectmodel.DateInput
import io.adaptivecards.objectmodel.HostConfig
import io.adaptivecards.renderer.RenderedAdaptiveCard
import io.adaptivecards.renderer.actionhandler.ICardActionHandler

/**
 * Takes provided DateInput element
 * and turns it into rendered HintEditText
 */
class PMDateInputRenderer private constructor() : PMTextInputRenderer() {

    override fun render(renderedCard: RenderedAdaptiveCard, context: Context, fragmentManager: FragmentManager, viewGroup: ViewGroup, baseCardElement: BaseCardElement, cardActionHandler: ICardActionHandler, hostConfig: HostConfig, containerStyle: ContainerStyle): View? {
        // A failed cast means the element passed in is not a DateInput, and this is raised as an
        // internal error rather than skipped.
        val dateInput = DateInput.dynamic_cast(baseCardElement)
                ?: throw InternalError("Unable to convert BaseCardElement to DateInput object model.")

        val hintEditText =  renderInternal(renderedCard, context, viewGroup, dateInput,
                dateInput.GetValue().toString(), dateInput.GetPlaceholder().toString(),
                hostConfig)

        // When renderInternal returns null, nothing is configured and null is returned to the
        // caller.
        hintEditText?.apply {
            inputType = InputType.TYPE_CLASS_DATETIME
            setMask("##/##/####")
        }

        return hintEditText
    }

    companion object {
        val instance = PMDateInputRenderer()
    }
}
