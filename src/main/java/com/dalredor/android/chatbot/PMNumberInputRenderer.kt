/*
 * Renders a number input card element as a HintEditText on top of PMTextInputRenderer, in the same
 * way as the date renderer but with a numeric keyboard and a null mask. Its renderInternal
 * override rewrites the element's value before delegating, so a value whose text is exactly "0"
 * reaches the field as an empty string.
 */
package com.dalredor.android.chatbot

import android.content.Context
import android.text.InputType
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.dalredor.android.customviews.HintEditText

import io.adaptivecards.objectmodel.BaseCardElement
import io.adaptivecards.objectmodel.BaseInputElement
import io.adaptivecards.objectmodel.ContainerStyle
import io.adaptivecards.objectmodel.HostConfig
import io.adaptivecards.objectmodel.NumberInput
import io.adaptivecards.renderer.RenderedAdaptiveCard
import io.adaptivecards.renderer.actionhandler.ICardActionHandler

/**
 * Takes provided NumberInput element
 * and turns it into rendered HintEditText
 */
class PMNumberInputRenderer private constructor() : PMTextInputRenderer() {

    override fun render(renderedCard: RenderedAdaptiveCard, context: Context, fragmentManager: FragmentManager, viewGroup: ViewGroup, baseCardElement: BaseCardElement, cardActionHandler: ICardActionHandler, hostConfig: HostConfig, containerStyle: ContainerStyle): View? {
        // Throws instead of rendering when the element is not a NumberInput.
        val numberInput = NumberInput.dynamic_cast(baseCardElement)
                ?: throw InternalError("Unable to convert BaseCardElement to NumberInput object model.")

        val hintEditText =  renderInternal(renderedCard, context, viewGroup, numberInput,
                numberInput.GetValue().toString(), numberInput.GetPlaceholder().toString(),
                hostConfig)

        hintEditText?.apply {
            inputType = InputType.TYPE_CLASS_NUMBER
            // Passes null as the mask, where the date renderer passes a pattern.
            setMask(null)
        }

        return hintEditText
    }

    /**
     * Passes an empty string in place of the default constant value, otherwise the value itself,
     * to the corresponding method in the TextInputRenderer
     * @param value NumberInput default value
     * @return PmNumberInput as a rendered HintEditText
     */
    override fun renderInternal(renderedCard: RenderedAdaptiveCard, context: Context, viewGroup: ViewGroup, inputElement: BaseInputElement, value: String, placeHolder: String, hostConfig: HostConfig): HintEditText? {
        // The comparison is on the exact text: "0" becomes "", while "5" or "0.0" passes through
        // unchanged.
        return super.renderInternal(renderedCard, context, viewGroup, inputElement,
                if (value == DEFAULT_VALUE) "" else value, placeHolder, hostConfig)
    }

    companion object {
        /**
         * Text form of the value that is treated as unset; renderInternal compares against it.
         */
        private const val DEFAULT_VALUE = "0"
        val instance = PMNumberInputRenderer()
    }
}
