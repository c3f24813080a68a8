/*
 * Adapts a HintEditText to the card renderer's input handler. Reads and writes go straight to the
 * view's text, the id comes from the card's input element, and the view's hint serves as the
 * title.
 */
package com.dalredor.android.chatbot

import com.dalredor.android.customviews.HintEditText

import io.adaptivecards.objectmodel.BaseInputElement
import io.adaptivecards.renderer.inputhandler.IInputHandler

class HintEditTextInputHandler(
    private val baseInputElement: BaseInputElement,
    private val view: HintEditText
) : IInputHandler {
    override fun setInput(text: String) {
        // The text is written directly to the view, so it replaces whatever the user has typed.
        view.text = text
    }

    override fun getInput(): String = view.text

    override fun getId(): String = baseInputElement.GetId()

    fun getTitle(): String {
        return view.getHint()
    }

    fun setImeOptions(imeOptions: Int) {
        view.setImeOptions(imeOptions)
    }
}
