/*
 * Extends the library's rendered card to keep its own ordered list of every registered input
 * handler. Each registration also re-chains the soft-keyboard actions, so earlier text fields
 * offer Next and the newest one offers Done. titleAndInputsForDisplay later reads the same list to
 * build title/value pairs and formats date inputs with the device's default date format. The
 * logger is injected lazily through Koin and is used only when a date cannot be parsed.
 */
package com.dalredor.android.chatbot

import android.view.inputmethod.EditorInfo

import com.dalredor.android.common.PMLog

import io.adaptivecards.objectmodel.AdaptiveCard
import io.adaptivecards.renderer.RenderedAdaptiveCard
import io.adaptivecards.renderer.inputhandler.DateInputHandler
import io.adaptivecards.renderer.inputhandler.IInputHandler

import java.text.DateFormat
import java.text.ParseException

import kotlin.collections.ArrayList

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PMRenderedAdaptiveCard(adaptiveCard: AdaptiveCard) :
        RenderedAdaptiveCard(adaptiveCard), KoinComponent {

    private val pmLog: PMLog by inject()

    private val inputItems = ArrayList<IInputHandler>()

    /**
     * Rebuilt on every read. Handlers with an empty title are left out, and that includes any
     * handler that is not a HintEditTextInputHandler.
     */
    internal val titleAndInputsForDisplay: List<Pair<String, String>>
        get() {
            val stringInputPairs = ArrayList<Pair<String, String>>()

            for (inputItem in inputItems) {
                val hintEditTextInput = getTitle(inputItem)
                // getDateInputForDisplay never returns null, so the fallback to the raw input
                // applies only to non-date handlers. A date that cannot be parsed yields an empty
                // value.
                val dateInputForDisplay = (inputItem as? DateInputHandler)?.getDateInputForDisplay()
                        ?: inputItem.input

                if (hintEditTextInput.isNotEmpty()) {
                    stringInputPairs.add(Pair(hintEditTextInput, dateInputForDisplay))
                }
            }

            return stringInputPairs
        }

    override fun registerInputHandler(handler: IInputHandler) {
        super.registerInputHandler(handler)
        inputItems.add(handler)
        setupSoftKeyboardNextAction(inputItems)
    }

    // The input before the last one moves on to the next field, the last one finishes
    private fun setupSoftKeyboardNextAction(inputHandlers: ArrayList<IInputHandler>) {
        // Registering A, B, then C: when C arrives, previousIndex is 1, so B gets Next and C gets
        // Done. On the first registration the index is -1, so only Done is set.
        val previousIndex = inputHandlers.indexOf(inputHandlers.last()) - 1
        if (previousIndex > -1) {
            (inputHandlers[previousIndex] as? HintEditTextInputHandler)?.setImeOptions(
                    EditorInfo.IME_ACTION_NEXT)
        }

        (inputHandlers.last() as? HintEditTextInputHandler)?.setImeOptions(
                EditorInfo.IME_ACTION_DONE)
    }

    private fun getTitle(inputItem: IInputHandler): String {
        var title = ""

        if (inputItem is HintEditTextInputHandler) {
            val hintText = inputItem.getTitle()
            if (!hintText.isNullOrEmpty()) {
                // A hint of "Name" produces "Name: ", so the title already carries its separator.
                title = "$hintText: "
            }
        }

        return title
    }

    private fun DateInputHandler.getDateInputForDisplay(): String {
        var dateInput = ""
        try {
            dateInput = DateFormat.getDateInstance()
                    .format(DateInputHandler.s_simpleDateFormat.parse(input))
        } catch (ex: ParseException) {
            pmLog.e(ex)
        }

        return dateInput
    }

}
