/*
 * Holds one status string; same shape as DeleteAccountResponse but a distinct type.
 */
package com.dalredor.android.network.account_management.response

data class DeletePasskeyResponse(
    val status: String
)
