/*
 * Chooses and checks the sign-in flow from a configured string, defaulting to "rop". The flow is
 * derived from that string, and isValid also requires a valid PKCE block when PKCE is chosen.
 */
package com.dalredor.android.model.configuration

import com.dalredor.android.model.ModelValidator

data class AuthenticationConfiguration(
    val useIdentityProvider: String = "rop",
    val pkce: PKCEConfiguration? = null,
) : ModelValidator {
    val identityProvider: AuthenticationFlow
        get() = if (useIdentityProvider == AuthenticationFlow.PKCE.name.lowercase()) {
            AuthenticationFlow.PKCE
        } else {
            AuthenticationFlow.ROP
        }

    val pkceConfig: PKCEConfiguration? get() = pkce

    override fun isValid(): Boolean {
        if (useIdentityProvider.isBlank()) {
            return false
        }
        val flow = try {
            // Uppercasing lets "rop" or "Pkce" parse; an unknown name throws
            // IllegalArgumentException, which is reported as invalid.
            AuthenticationFlow.valueOf(useIdentityProvider.uppercase())
        } catch (_: IllegalArgumentException) {
            return false
        }
        return when (flow) {
            AuthenticationFlow.ROP -> true
            // PKCE is valid only when a PKCE config is present and itself valid; a null pkce gives
            // false.
            AuthenticationFlow.PKCE -> pkce?.isValid() == true
        }
    }
}
