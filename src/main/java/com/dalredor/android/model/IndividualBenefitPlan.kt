/*
 * Groups one member's key and name with that member's list of benefit plan usages.
 */
package com.dalredor.android.model

data class IndividualBenefitPlan(
  val memberKey: Int,
  val memberName: String,
  val usages: List<BenefitPlan>
)
