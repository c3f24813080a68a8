/*
 * Pharmacy name, address and phone. Valid when the name has non-whitespace text; the address is
 * not checked.
 */
package com.dalredor.android.model

data class PrescriptionDetailsPharmacyModel(
    val name: String? = null,
    val address: PrescriptionDetailPharmacyAddressModel? = null,
    val phoneNumber: String? = null
) : ModelValidator {
    override fun isValid(): Boolean {
        return when {
            name.isNullOrBlank() -> false
            else -> true
        }

    }
}
