/*
 * Valid only when the id is non-blank and the phone data exists and validates.
 */
package com.dalredor.android.model

data class CustomerServiceModel(
    val id: String? = null,
    val data: PhoneData? = null,
    val errors: List<Any>
) : ModelValidator {
    override fun isValid(): Boolean {
        return !id.isNullOrBlank() && data != null && data.isValid()
    }
}
