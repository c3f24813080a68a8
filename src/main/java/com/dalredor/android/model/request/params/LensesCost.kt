/*
 * Pairs a required lens description with a non-null lens cost.
 */
package com.dalredor.android.model.request.params

data class LensesCost(
    val lensDescription: String,
    val lensCost: Double
)
