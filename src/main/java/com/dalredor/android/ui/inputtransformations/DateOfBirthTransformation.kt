/*
 * Displays an eight-digit date entry with slashes after its second and fourth characters, and
 * flags any non-empty entry whose length is not 8 through a caller-owned MutableState. The offset
 * mapping adds one position past the first slash and two past the second, so the cursor skips the
 * inserted characters.
 */
package com.dalredor.android.ui.inputtransformations

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class DateOfBirthTransformation(
    private val isError : MutableState<Boolean>
) : VisualTransformation {

    override fun filter(
        text: AnnotatedString,
    ): TransformedText {
        /*Extremely basic date format check to guard against incorrect format.
         */
        isError.value = isError(text)

        var out = ""

        for (i in text.text.indices) {
            out += text.text[i]
            // Only indices 1 and 3 pass this test, so "12345678" displays as "12/34/5678".
            if (i < 4 && i % 2 == 1) out += "/"
        }

        val offsetTranslator = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                if (offset <= 1) return offset
                // Original offset 2 becomes 3, landing just after "12/".
                if (offset <= 3) return offset + 1
                if (offset <= 7) return offset + 2
                return offset + 2
            }

            override fun transformedToOriginal(offset: Int): Int {
                if (offset <= 1) return offset
                if (offset <= 4) return offset - 1
                if (offset <= 9) return offset - 2
                return offset - 2
            }
        }

        return TransformedText(AnnotatedString(out), offsetTranslator)
    }

    private fun isError(text: AnnotatedString): Boolean {
        return (text.isNotEmpty() && text.length != 8)
    }
}
