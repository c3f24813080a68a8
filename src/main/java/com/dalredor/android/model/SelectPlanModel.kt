/*
 * Holds the single member key reported as the selected one.
 */
package com.dalredor.android.model

data class SelectPlanModel(val selectedMemberKey: Int)
