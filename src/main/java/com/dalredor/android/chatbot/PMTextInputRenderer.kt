/*
 * Renders an Adaptive Card text input as a HintEditText and configures it from the card's
 * TextInput model. render casts the generic element and delegates view creation to renderInternal.
 * It then sets the keyboard type, line mode, touch handling and length filter on the returned
 * view. renderInternal builds nothing when the host config disallows interactivity. Otherwise it
 * adds spacing, registers an input handler with the rendered card and forwards every text change
 * to the renderer registration. The companion object exposes one shared instance.
 */
package com.dalredor.android.chatbot

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentManager

import com.dalredor.android.customviews.HintEditText

import io.adaptivecards.objectmodel.BaseCardElement
import io.adaptivecards.objectmodel.BaseInputElement
import io.adaptivecards.objectmodel.ContainerStyle
import io.adaptivecards.objectmodel.HeightType
import io.adaptivecards.objectmodel.HostConfig
import io.adaptivecards.objectmodel.TextInput
import io.adaptivecards.objectmodel.TextInputStyle
import io.adaptivecards.renderer.AdaptiveWarning
import io.adaptivecards.renderer.BaseCardElementRenderer
import io.adaptivecards.renderer.RenderedAdaptiveCard
import io.adaptivecards.renderer.actionhandler.ICardActionHandler
import io.adaptivecards.renderer.registration.CardRendererRegistration

open class PMTextInputRenderer : BaseCardElementRenderer() {
    override fun render(
        renderedCard: RenderedAdaptiveCard,
        context: Context,
        fragmentManager: FragmentManager,
        viewGroup: ViewGroup,
        baseCardElement: BaseCardElement,
        cardActionHandler: ICardActionHandler,
        hostConfig: HostConfig,
        containerStyle: ContainerStyle
    ): View? {
        // A failed cast throws at once, so nothing is added to viewGroup for an element of another
        // type.
        val textInput: TextInput = TextInput.dynamic_cast(baseCardElement)
            ?: throw InternalError("Unable to convert BaseCardElement to NumberInput object model.")
        val baseInputElement = textInput as BaseInputElement
        val initialValue = textInput.GetValue()
        val placeholderHint = textInput.GetPlaceholder()
        // Null here means interactivity is off and a warning was already recorded, so render
        // returns null without further setup.
        val hintEditTextInput = renderInternal(
            renderedCard, context, viewGroup, baseInputElement, initialValue,
            placeholderHint, hostConfig)
        if (hintEditTextInput != null) {
            // This replaces the input handler tag set in renderInternal, because it runs
            // afterwards. The multiline touch listener compares this tag by identity with the
            // TextInput.
            hintEditTextInput.tag = textInput
            hintEditTextInput.setTextInputStyle(textInput.GetTextInputStyle())
            hintEditTextInput.setSingleLine(!textInput.GetIsMultiline())
            if (textInput.GetIsMultiline()) {
                // Multiline fields start six lines tall and take over touch scrolling from their
                // parent.
                hintEditTextInput.setMinLines(6)
                hintEditTextInput.setOnTouchListener(EditTextTouchListener(textInput))
            }
            val maxLength =
                Math.min(textInput.GetMaxLength(), java.lang.Long.MAX_VALUE).toInt()
            // A max length of 0 or less leaves the field unlimited. For example, 200 installs a
            // filter that drops any characters past the 200th.
            if (maxLength > 0) {
                hintEditTextInput.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength)))
            }
        }
        return hintEditTextInput
    }

    open fun renderInternal(
        renderedCard: RenderedAdaptiveCard, context: Context, viewGroup: ViewGroup,
        inputElement: BaseInputElement, value: String, placeHolder: String, hostConfig: HostConfig
    ): HintEditText? {
        // Without interactivity no view is created. The card gets an "Input is not allowed"
        // warning and the caller receives null.
        if (!hostConfig.getSupportsInteractivity()) {
            val warning = AdaptiveWarning(
                3,
                "Input is not allowed")
            renderedCard.addWarning(warning)
            return null
        }
        // Spacing and separator are added to viewGroup before the field, so they sit ahead of it.
        BaseCardElementRenderer.setSpacingAndSeparator(context, viewGroup, inputElement.GetSpacing(),
            inputElement.GetSeparator(), hostConfig, true)
        val textInput = HintEditText(context)
        // The handler wraps this view, and registering it lets the rendered card reach the input
        // through its handlers.
        val inputHandler = HintEditTextInputHandler(inputElement, textInput)
        textInput.tag = inputHandler
        renderedCard.registerInputHandler(inputHandler)
        // An empty or null value or placeholder is skipped, which leaves the view's defaults in
        // place.
        if (!TextUtils.isEmpty(value)) {
            textInput.text = value
        }
        if (!TextUtils.isEmpty(placeHolder)) {
            textInput.setHint(placeHolder)
        }
        // Runs on each text change and reports the handler's id and current input to the global
        // registration.
        textInput.textChangedListener = Runnable {
            CardRendererRegistration.getInstance().notifyInputChange(inputHandler.getId(), inputHandler.getInput())
        }
        // Stretch height wraps the field in a LinearLayout with weight 1 and parent height, so it
        // can take leftover space when viewGroup is a LinearLayout. Other heights add the field
        // directly.
        if (inputElement.GetHeight() == HeightType.Stretch) {
            val layout = LinearLayout(context)
            layout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
            layout.addView(textInput)
            viewGroup.addView(layout)
        } else {
            viewGroup.addView(textInput)
        }
        return textInput
    }

    /**
     * Maps the card style to an Android input type. Text adds sentence capitalization, Tel gives
     * the phone class, and Url and Email set text variations. Any other style throws. The mask is
     * cleared after the type is set.
     */
    private fun HintEditText.setTextInputStyle(textInputStyle: TextInputStyle) {
        val inputType = when (textInputStyle) {
            TextInputStyle.Text -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            TextInputStyle.Tel -> InputType.TYPE_CLASS_PHONE
            TextInputStyle.Url -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            TextInputStyle.Email -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> throw IllegalArgumentException("Unknown TextInputStyle: $textInputStyle")
        }
        this.inputType = inputType
        setMask(null)
    }

    /**
     * Acts only for views whose tag is the same TextInput the listener was built with. While a
     * finger is down it stops the parent from intercepting touches, so the field can scroll its
     * own lines. ACTION_UP hands control back to the parent. Returning false leaves the event to
     * the view's normal handling.
     */
    private inner class EditTextTouchListener(private val tag: Any) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            v.performClick()
            if(v.tag === tag) {

                // Masking removes the pointer index bits before the action is compared.
                when (event.action.and(MotionEvent.ACTION_MASK)) {
                    // let the parent intercept again once the finger is lifted
                    MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(false)
                    else -> v.parent.requestDisallowInterceptTouchEvent(true)
                }
            }
            return false
        }
    }

    companion object {
        /**
         * Created eagerly with the companion, and getInstance returns this same renderer on every
         * call.
         */
        private val instance = PMTextInputRenderer()
        fun getInstance(): PMTextInputRenderer {
            return PMTextInputRenderer.instance
        }
    }
}
