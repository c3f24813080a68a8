package com.dalredor.android.model

/**
 * The message is nullable, so display code needs a fallback.
 */
data class CcsBaseError(val errorMessage: String? = null)
