/*
 * Response with one status string, shaped like the other status responses.
 */
package com.dalredor.android.network.account_management.response

data class RegisterPlanResponse(
    val status: String
)
