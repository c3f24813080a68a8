/*
 * Response value with a single status string; not Serializable, unlike ChangeEmailResponse.
 */
package com.dalredor.android.network.account_management.response

data class DeleteAccountResponse(
    val status: String
)
