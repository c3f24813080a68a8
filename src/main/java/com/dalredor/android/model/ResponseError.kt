/*
 * Holds an error's status text and numeric code, defaulting to null and 0.
 */
package com.dalredor.android.model

data class ResponseError(val status: String? = null, val code: Int = 0)
