/*
 * Holds one contact lens entry: its type, quantity and cost.
 */
package com.dalredor.android.model.request.params

data class ContactLensesDataHolder(
    val lensType: String,
    val quantity: Int,
    val cost: Double
)
