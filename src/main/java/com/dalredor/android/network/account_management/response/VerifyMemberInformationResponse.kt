/*
 * Carries a member's key, names, subscriber ID, suffix and group ID; implementing Serializable
 * lets instances pass through Java object serialization.
 */
package com.dalredor.android.network.account_management.response

import java.io.Serializable

data class VerifyMemberInformationResponse(
  val memberKey: Long,
  val firstName: String,
  val lastName: String,
  val subscriberId: String,
  val suffix: String,
  val groupId: String
) : Serializable
