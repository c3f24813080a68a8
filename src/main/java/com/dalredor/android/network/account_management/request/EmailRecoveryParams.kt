/*
 * Request body for starting email recovery. Its data class equals and toString ignore the
 * inherited portal and lob.
 */
package com.dalredor.android.network.account_management.request

data class EmailRecoveryParams(
    override val zipCode: String,
    override val firstName: String,
    override val lastName: String,
    override val dateOfBirth: String,
) : BaseAccountManagementParams(), BaseEmailRecoveryParams
