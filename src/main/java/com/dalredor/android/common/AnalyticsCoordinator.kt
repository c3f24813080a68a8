/*
 * These helpers read the current member data from the DalredorRepository singleton for analytics.
 * hasEligiblePlan returns false when no member info is loaded yet. Both id getters return null
 * when no plan is selected, so callers get no exception before member data arrives.
 */
package com.dalredor.android.common

import com.dalredor.android.model.MemberInfoModel
import com.dalredor.android.model.MemberPlan
import com.dalredor.android.network.request.DalredorRepository

object AnalyticsCoordinator {
    fun hasEligiblePlan(): Boolean {
        val memberInfoModel: MemberInfoModel? =
            DalredorRepository.getInstance()
                .memberInfoResource().memberInfoModel

        if (memberInfoModel == null) {
            return false
        }

        return memberInfoModel.hasEligiblePlan()
    }

    fun getMemberGroupId(): String? {
        val memberInfoResource = DalredorRepository.getInstance().memberInfoResource()
        val plan: MemberPlan? = memberInfoResource.selectedPlanOrNull
        return plan?.groupId
    }

    fun getSurrogateId(): String? {
        val memberInfoResource = DalredorRepository.getInstance().memberInfoResource()
        val plan: MemberPlan? = memberInfoResource.selectedPlanOrNull
        return plan?.externalSurrogateKey
    }
}
