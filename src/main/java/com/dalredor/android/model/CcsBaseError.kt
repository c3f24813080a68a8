/*
 * Holds one error message, which is null unless one is given.
 */
package com.dalredor.android.model

import java.io.Serializable

data class CcsBaseError(val errorMessage: String? = null) : Serializable
