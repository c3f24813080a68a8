/*
 * Member identity request; only userName is mutable and optional at construction, so it can be
 * assigned afterwards.
 */
package com.dalredor.android.network.account_management.request

data class VerifyMemberInformationParams(
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String,
    val zipCode: String,
    val subscriberId: String,
    val suffix: String,
    val lastFourSsn: String,
    var userName: String = ""
) : BaseAccountManagementParams()
