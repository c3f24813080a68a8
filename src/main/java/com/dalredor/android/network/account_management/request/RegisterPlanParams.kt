/*
 * Immutable request value holding a user name, group and subscriber IDs, suffix and Long member
 * key.
 */
package com.dalredor.android.network.account_management.request

data class RegisterPlanParams(
    val userName: String,
    val groupId: String,
    val subscriberId: String,
    val suffix: String,
    val memberKey: Long
) : BaseAccountManagementParams()
