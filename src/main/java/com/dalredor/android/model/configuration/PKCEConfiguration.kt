/*
 * Holds the five strings a PKCE login flow uses and checks that each one is filled in.
 */
package com.dalredor.android.model.configuration

import com.dalredor.android.model.ModelValidator

data class PKCEConfiguration(
    val authorizationURL: String,
    val clientID: String,
    val logoutURL: String,
    val redirectUri: String,
    val tokenURL: String
) : ModelValidator {
    /**
     * redirectUri only has to be non-empty, so an all-whitespace value still passes.
     */
    override fun isValid() =
        authorizationURL.isNotBlank() && clientID.isNotBlank() && logoutURL.isNotBlank() && redirectUri.isNotEmpty() && tokenURL.isNotBlank()
}
