/*
 * Wraps one non-null frames cost as a Double value.
 */
package com.dalredor.android.model.request.params

data class FramesCost(
    val cost: Double
)
