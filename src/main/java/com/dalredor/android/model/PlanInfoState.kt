/*
 * Holds four plan flags, and each defaults to false when not supplied.
 */
package com.dalredor.android.model

data class PlanInfoState(
  val showInNetwork: Boolean = false,
  val isTieredPlan: Boolean = false,
  val isMyPcp: Boolean = false,
  val isHmo: Boolean = false
)
