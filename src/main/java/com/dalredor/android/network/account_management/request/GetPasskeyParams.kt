/*
 * Request body naming the user whose passkeys the list call fetches.
 */
package com.dalredor.android.network.account_management.request

data class GetPasskeyParams(
    val userName: String
) : BaseAccountManagementParams()
