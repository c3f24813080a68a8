/*
 * Provider details for a claim. Every field is nullable and defaults to null, so callers set only
 * what they know.
 */
package com.dalredor.android.model.request.params

data class ClaimProviderDetail(
    val isProviderNotListed: Boolean? = null,
    val providerId: String? = null,
    val providerName: String? = null,
    val providerAddress: String? = null,
    val city: String? = null,
    val state: String? = null,
    val country: String? = null,
    val providerZipCode: String? = null,
    val typeOfProvider: List<String>? = null
)
