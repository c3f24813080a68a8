/*
 * Request body for an email lookup by the shared identity fields plus lastFourSsn.
 */
package com.dalredor.android.network.account_management.request

data class GetEmailBySsnParams(
    val lastFourSsn: String,
    override val zipCode: String,
    override val firstName: String,
    override val lastName: String,
    override val dateOfBirth: String
) : BaseAccountManagementParams(), BaseEmailRecoveryParams
