/*
 * afterTextChanged strips the mask literals from the current text, rebuilds the text against the
 * mask and writes it back only when it differs. isUpdating blocks the nested call that setText
 * triggers, which would otherwise reformat again.
 */
package com.dalredor.android.customviews

import android.text.Editable
import android.text.TextWatcher

private const val MASK_DIGIT = '#'

/**
 * Formats the field's text with a mask such as "##/##/####": each '#' takes the next typed
 * character and every other mask character is inserted as is; text beyond the mask is dropped.
 */
class MaskTextWatcher(private val editText: HintEditText.HETEditText, val mask: String) : TextWatcher {

    private var isUpdating = false

    /**
     * Removes the characters the mask inserts.
     */
    fun unformat(text: String): String = text.filter { it == MASK_DIGIT || !mask.contains(it) }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable) {
        if (isUpdating) return
        val raw = unformat(editable.toString())
        val formatted = StringBuilder()
        var index = 0
        for (maskChar in mask) {
            // Stopping when raw runs out means no trailing literal: raw "12" gives "12", not
            // "12/", while raw "1234" gives "12/34".
            if (index >= raw.length) break
            formatted.append(if (maskChar == MASK_DIGIT) raw[index++] else maskChar)
        }
        if (formatted.toString() != editable.toString()) {
            isUpdating = true
            editText.setText(formatted)
            // The caret moves to the end because the rebuilt text may be longer or shorter than
            // what was typed.
            editText.setSelection(formatted.length)
            isUpdating = false
        }
    }
}
