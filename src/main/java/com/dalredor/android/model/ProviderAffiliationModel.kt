/*
 * Valid only when the hospital affiliation list is non-null and non-empty.
 */
package com.dalredor.android.model

data class ProviderAffiliationModel(
    val hospitalAffiliations: List<String>?
) : ModelValidator {
    override fun isValid(): Boolean =
        !hospitalAffiliations.isNullOrEmpty()
}
