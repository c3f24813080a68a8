/*
 * Shows a ZIP code with a hyphen after the fifth character once input exceeds five characters, and
 * sets a caller-owned MutableState to true when non-empty input is not exactly 5 or 9 digits.
 */
package com.dalredor.android.ui.inputtransformations

import android.text.TextUtils
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class ZipCodeTransformation(private val isError: MutableState<Boolean>) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        isError.value = validateZipCode(text)

        //If the text is longer than 5, insert "-" at index 5
        val transformedText =
            if (text.length > 5) StringBuilder(text).insert(5, "-").toString() else text

        val offsetTranslator = object : OffsetMapping {
            // Both directions ignore the given offset and return the full length of the target
            // text, so the cursor always maps to the end.
            override fun originalToTransformed(offset: Int): Int {
                return transformedText.length
            }

            override fun transformedToOriginal(offset: Int): Int {
                return text.length
            }
        }

        return TransformedText(AnnotatedString(transformedText.toString()), offsetTranslator)
    }

    private fun validateZipCode(text: AnnotatedString): Boolean {
        if (text.isEmpty()) return false

        // Error when the input is not all digits or is neither 5 nor 9 digits long
        return ((!TextUtils.isDigitsOnly(text)) || (text.length != 5 && text.length != 9))

    }
}
