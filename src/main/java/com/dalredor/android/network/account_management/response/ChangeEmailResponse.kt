/*
 * Response holding one status string; Serializable, unlike the Delete and RegisterPlan responses.
 */
package com.dalredor.android.network.account_management.response

import java.io.Serializable

data class ChangeEmailResponse(
    val status: String
) : Serializable
