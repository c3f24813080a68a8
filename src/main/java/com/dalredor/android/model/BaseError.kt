/*
 * Serializable pair of a status string and an integer code.
 */
package com.dalredor.android.model

import java.io.Serializable

data class BaseError(
    val status: String,
    val code: Int
) : Serializable
