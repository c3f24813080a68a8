/*
 * Serializable flag-and-text pair that defaults to hidden with no message.
 */
package com.dalredor.android.model.configuration

import java.io.Serializable

data class LandingScreenMessage(
    val show: Boolean = false,
    val message: String? = null
) : Serializable
