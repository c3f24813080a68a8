/*
 * Serializable record of a member and their primary care provider, whose flags and provider may be
 * null.
 */
package com.dalredor.android.model

import java.io.Serializable

data class MemberPcpModel(
    val memberKey: Int,
    val firstName: String,
    val middleInitial: String,
    val lastName: String,
    val relationshipTypeCode: String,
    val canUpdatePCP: Boolean?,
    val isAutoAssigned: Boolean?,
    val provider: PrimaryCareProviderInfo?
): Serializable
