/*
 * Holds a pharmacy's postal address as six optional text fields. Its check always returns true, so
 * any address passes, even an empty one.
 */
package com.dalredor.android.model

data class PrescriptionDetailPharmacyAddressModel(val address1: String? = null,
                                                  val address2: String? = null,
                                                  val city: String? = null,
                                                  val state: String? = null,
                                                  val postalCode: String? = null,
                                                  val countryName: String? = null
) : ModelValidator {
    override fun isValid(): Boolean {
        return true
    }
}
