/*
 * Holds shipping and tax costs, an optional paid total and a required paid-in-full flag.
 */
package com.dalredor.android.model.request.params

/**
 * Only isPaidInFull has no default, so OtherCost(isPaidInFull = true) gives 0.0 shipping, 0.0 tax
 * and a null total.
 */
data class OtherCost(
    val shippingCharges: Double = 0.0,
    val salesTax: Double = 0.0,
    val totalPaidAmount: Double? = null,
    val isPaidInFull: Boolean
)
