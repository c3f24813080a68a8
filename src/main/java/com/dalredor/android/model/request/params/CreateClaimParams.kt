/*
 * Wraps the claim type supplied when a claim is created.
 */
package com.dalredor.android.model.request.params

data class CreateClaimParams(
    val claimType: String
)
