/*
 * Hides leading and trailing whitespace in a field's display and reports length errors through a
 * caller-owned MutableState, which filter updates before building the trimmed text and its offset
 * mapping.
 */
package com.dalredor.android.ui.inputtransformations

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class CharacterLimitTransformation(
    private val lowerLimit: Int? = null,
    private val upperLimit: Int? = null,
    private val isError: MutableState<Boolean> = mutableStateOf(false),
    private val maxLength: Int? = null,
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Length checks run on the untrimmed text, so surrounding spaces count toward the limits.
        isError.value = isError(text)

        val trimmed = text.trim()
        // For "  ab " leading is 2, so original offset 3 maps to 1 and back to 3; coercion keeps
        // each result within its string.
        val leading = text.length - text.trimStart().length
        val offsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                return (offset - leading).coerceIn(0, trimmed.length)
            }

            override fun transformedToOriginal(offset: Int): Int {
                return (offset + leading).coerceIn(0, text.length)
            }
        }
        return TransformedText(AnnotatedString(trimmed.toString()), offsetMapping)
    }

    private fun isError(text: AnnotatedString): Boolean {
        val lowerLimitError = lowerLimit != null && text.text.length < lowerLimit
        val upperLimitError = upperLimit != null && text.text.length > upperLimit
        val matchesMaxLength = maxLength != null && text.text.length != maxLength

        // Blank input is never an error; otherwise any set limit that fails, including a length
        // different from maxLength, sets the flag.
        return !(text.isBlank() || (!lowerLimitError && !upperLimitError && !matchesMaxLength))
    }
}
