/*
 * Carries the fields of a PKCE authorization-code token exchange request.
 */
package com.dalredor.android.login.pkce.repository.models

data class PkceTokenRequestModel(
    val redirectUri: String,
    val clientId: String,
    val code: String,
    val grantType: String,
    val codeVerifier: String
)
