/*
 * Named login scenarios, each carrying a fixed string value for its case.
 */
package com.dalredor.android.login.pkce

enum class LoginScenario(val value: String) {
    DELETE_ACCOUNT("delete:account"),
    AUTHENTICATION_REQUIRED("auth_required"),
    DEFAULT("default")
}
