/*
 * Keeps one form field's text and error flag as Compose state; reset returns both to their
 * defaults, an empty string and false.
 */
package com.dalredor.android.ui.screens.register_plan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.dalredor.android.model.ModelValidator

import java.io.Serializable

data class MemberItem(
    val data: MutableState<String> = mutableStateOf(""),
    val isError: MutableState<Boolean> = mutableStateOf(false),
) : Serializable, ModelValidator {

    fun reset() {
        data.value = ""
        isError.value = false
    }

    /**
     * A value of only spaces fails, and so does any text while isError is true.
     */
    override fun isValid(): Boolean = data.value.isNotBlank() && !isError.value
}
