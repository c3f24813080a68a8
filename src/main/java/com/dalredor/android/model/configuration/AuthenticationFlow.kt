/*
 * The two sign-in flows AuthenticationConfiguration selects between by name.
 */
package com.dalredor.android.model.configuration

enum class AuthenticationFlow {
    ROP,
    PKCE,
}
