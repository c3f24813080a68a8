/*
 * A provider reference is valid only when its name and specialty are non-blank and it has at least
 * one location, with every location itself valid.
 */
package com.dalredor.android.model

data class ProviderReferenceModel(val name: String,
                                  val specialty: String,
                                  val locations: List<ProviderReferenceAddressModel>
) : ModelValidator {
    override fun isValid(): Boolean =
            name.isNotBlank() && specialty.isNotBlank()
                    && locations.isNotEmpty() && locations.all { it.isValid() }
}
