/*
 * Pairs a provider id with a location id, which may be null.
 */
package com.dalredor.android.model.request.params

data class ProviderAffiliationRequestBody(
    val providerId: String,
    val locationId: Long?
)
