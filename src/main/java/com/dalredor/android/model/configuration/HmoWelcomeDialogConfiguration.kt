/*
 * Welcome dialog settings: hidden by default, with two optional URLs.
 */
package com.dalredor.android.model.configuration

data class HmoWelcomeDialogConfiguration(
    val showDialog: Boolean = false,
    val referralUrl: String? = null,
    val welcomeUrl: String? = null
)
