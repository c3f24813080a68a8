/*
 * Describes a claim for one member over dates kept as strings, where toDate may be null.
 */
package com.dalredor.android.model.request.params

/**
 * international and providerDetails default to null when they are left out.
 */
data class SubmitClaimDetails(
    val memberKey: Int,
    val fromDate: String,
    val toDate: String?,
    val isInternational: Boolean,
    val international: InternationalClaimDetail? = null,
    val providerDetails: ClaimProviderDetail? = null
)
