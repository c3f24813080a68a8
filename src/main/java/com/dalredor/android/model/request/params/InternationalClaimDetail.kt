/*
 * Holds a currency string, a total billed amount and a services description.
 */
package com.dalredor.android.model.request.params

data class InternationalClaimDetail(
    val currency: String,
    val totalBilledAmount: Double,
    val servicesDescription: String
)
