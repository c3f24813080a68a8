/*
 * Gson-mapped submit options, where the lowercase JSON names select each display mode.
 */
package com.dalredor.android.chatbot

import com.google.gson.annotations.SerializedName

internal data class SubmitActionData(
    val onSubmit: OnSubmitDisplay? = OnSubmitDisplay.DEFAULT,
    val showInputFields: Boolean
) {

    enum class OnSubmitDisplay {
        @SerializedName("default")
        DEFAULT,
        @SerializedName("button")
        BUTTON,
        @SerializedName("input")
        INPUT
    }

    /**
     * A non-null onSubmit wins. If it is null, showInputFields true gives DEFAULT and false gives
     * BUTTON.
     */
    fun getOnSubmitDisplay(): OnSubmitDisplay = onSubmit ?: if(showInputFields) OnSubmitDisplay.DEFAULT else OnSubmitDisplay.BUTTON
}
