/*
 * Gson-mapped member data, holding a plan list, a remember-me flag and an optional email.
 */
package com.dalredor.android.model

import com.google.gson.annotations.SerializedName

data class MemberInfoModel(
    @SerializedName("members")
    val memberPlans: List<MemberPlan>,
    @SerializedName("rememberMe")
    val rememberMe: Boolean = false,
    @SerializedName("emailAddress")
    val emailAddress: String? = null
) {
    fun hasEligiblePlan() = memberPlans.isNotEmpty()
    /**
     * Throws NoSuchElementException when no plan is flagged selected, including when the list is
     * empty.
     */
    val selectedPlan get() = memberPlans.first { it.selected }
}
