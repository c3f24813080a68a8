/*
 * Response carrying the reset URL as a plain, non-null string.
 */
package com.dalredor.android.network.account_management.response

data class ResetPasswordResponse(
    val resetUrl: String
)
