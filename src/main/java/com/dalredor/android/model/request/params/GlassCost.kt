/*
 * Pairs a required lens description with three costs, each of which may be null.
 */
package com.dalredor.android.model.request.params

data class GlassCost(
    val lensDescription: String,
    val framesCost: Double?,
    val lensCost: Double?,
    val pairCost: Double?
)
