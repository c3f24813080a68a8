/*
 * Request value holding only the user name; the data class gives value equality.
 */
package com.dalredor.android.network.account_management.request

data class ResetPasswordParams(
    val userName: String
) : BaseAccountManagementParams()
