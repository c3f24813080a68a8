/*
 * Holds a charge type together with its quantity and cost.
 */
package com.dalredor.android.model.request.params

data class OtherServiceCostDataHolder(
    val chargeType: String,
    val quantity: Int,
    val cost: Double
)
