/*
 * Formats typed input as US-dollar text for Compose fields. filter keeps only digits and dots,
 * treats an entry without a dot as cents, and renders it with a dollar sign, grouping commas and
 * two decimals. stringToMoneyOrZero reuses the Koin-provided instance to turn such text back into
 * Money.
 */
package com.dalredor.android.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.dalredor.android.common.premeradataypes.Money
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent

private const val COERCED_DECIMAL_POINTS = 2
private const val DEFAULT_NUMBER = 0.0
class CurrencyTransformation: VisualTransformation, KoinComponent {

    companion object {

        @JvmStatic
        fun getInstance(): CurrencyTransformation {
            return KoinJavaComponent.inject<CurrencyTransformation>(CurrencyTransformation::class.java).value
        }

        /**
         * Blank input yields zero. Otherwise the text is reformatted, its commas are removed and
         * the leading dollar sign is dropped, so "123456" becomes "$1,234.56" and then 1234.56.
         */
        fun stringToMoneyOrZero(string: String): Money {
            if (string.isBlank()) return Money(DEFAULT_NUMBER)
            val formatted = getInstance()
                .filter(AnnotatedString(string))
                .text.text.replace(",", "")

            return Money(formatted.drop(1).toDouble())
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        if (text.text.isEmpty()) return TransformedText(text, OffsetMapping.Identity)

        // Locale.US fixes the dot as the decimal mark and the comma as the grouping mark, which
        // stringToMoneyOrZero relies on.
        val formatter = DecimalFormat("$#,##0.00", DecimalFormatSymbols(Locale.US))

        val sb = StringBuilder()
        val builder = StringBuilder()
        for (char in text) {
            if (char.isDigit() || char == '.') {
                builder.append(char)
            }
        }
        sb.append(builder)

        // Short entries are zero-padded, so "5" becomes "005" and then "0.05", and "1234" becomes
        // "12.34". Text that already has a dot, such as "1.5", keeps it and shows $1.50.
        when (sb.length) {
            1 -> sb.insert(0, "00")
            2 -> sb.insert(0, "0")
        }

        if (sb.length > 2 && !sb.contains('.')) {
            sb.insert(sb.length - COERCED_DECIMAL_POINTS, '.')
        }

        // Input that cannot be parsed, such as "1.2.3", falls back to 0.0 and shows $0.00.
        val formatted = formatter.format(sb.toString().toDoubleOrNull() ?: DEFAULT_NUMBER)


        return TransformedText(
            AnnotatedString(formatted),
            object : OffsetMapping {
                // Both mappings return end positions, which keeps the cursor at the end of the
                // text.
                override fun originalToTransformed(offset: Int): Int {

                    return formatted.length
                }

                override fun transformedToOriginal(offset: Int): Int {

                    return text.length
                }
            }
        )
    }
}
