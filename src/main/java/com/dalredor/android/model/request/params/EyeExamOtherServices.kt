/*
 * Immutable value pairing a service label with its cost, compared by value.
 */
package com.dalredor.android.model.request.params

data class EyeExamOtherServices(
    val service: String,
    val cost: Double
)
