/*
 * Holds a nurse hotline label and phone number, and is valid only when both are non-blank.
 */
package com.dalredor.android.model

data class NurseLineModel(
    val hotlineLabel: String? = null,
    val phoneNumber: String? = null,
) : ModelValidator {
    override fun isValid(): Boolean {
        return !hotlineLabel.isNullOrBlank() && !phoneNumber.isNullOrBlank()
    }
}
