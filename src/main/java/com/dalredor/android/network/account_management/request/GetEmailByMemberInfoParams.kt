/*
 * Request body for an email lookup by member details: the shared identity fields plus subscriberId
 * and suffix.
 */
package com.dalredor.android.network.account_management.request

data class GetEmailByMemberInfoParams(
    override val firstName: String,
    override val lastName: String,
    override val dateOfBirth: String,
    override val zipCode: String,
    val subscriberId: String,
    val suffix: String
) : BaseAccountManagementParams(), BaseEmailRecoveryParams
