/*
 * Reports success, which defaults to false, with an optional list of errors.
 */
package com.dalredor.android.model

import java.io.Serializable

data class CcsBaseStatus(val success: Boolean = false, val errors: List<CcsBaseError>? = null) : Serializable
