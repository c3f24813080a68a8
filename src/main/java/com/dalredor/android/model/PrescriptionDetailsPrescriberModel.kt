/*
 * Prescriber prefix, name and phone. Only a null or blank name fails validation.
 */
package com.dalredor.android.model

data class PrescriptionDetailsPrescriberModel(
    val namePrefix: String? = null,
    val name: String? = null,
    val phoneNumber: String? = null
) : ModelValidator {
    override fun isValid(): Boolean {
        return when {
            name.isNullOrBlank() -> false
            else -> true
        }
    }
}
