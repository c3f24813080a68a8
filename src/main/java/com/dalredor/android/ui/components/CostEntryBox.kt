/*
 * Wraps the claim text field for cost entry, keeping the raw text in caller-owned state.
 */
package com.dalredor.android.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.dalredor.android.common.CurrencyTransformation

@Composable
fun CostEntryBox(label: String, cost: MutableState<String>)
{
    // The handler stores each edit in cost and returns it unchanged, while the currency
    // transformation formats only the display.
    return SubmitClaimOutlinedTextFieldWithLabel(
        label = label,
        inputText = cost.value,
        onInputTextChange = { mutableString: String ->
            cost.value = mutableString
            mutableString
        },
        visualTransformation = CurrencyTransformation()
    )
}
