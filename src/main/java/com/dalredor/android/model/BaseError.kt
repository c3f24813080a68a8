package com.dalredor.android.model

/**
 * Error entry pairing a status string with a numeric code.
 */
data class BaseError(
    val status: String,
    val code: Int
)
