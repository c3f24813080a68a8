/*
 * Pairs a radio label with an observable selection flag that validation reads directly.
 */
package com.dalredor.android.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.dalredor.android.model.ModelValidator

data class RadioButtonOption(
    val name: String,
    var isSelected: MutableState<Boolean> = mutableStateOf(false)
) : ModelValidator {
    /**
     * An option counts as valid only while it is selected.
     */
    override fun isValid(): Boolean {
        return isSelected.value
    }
}
