/*
 * Exposes the repository's member-info and plan LiveData as status-only streams. Each mapping
 * stores its payload in a private field as a side effect. The getters read those stored fields, so
 * they reflect only the last resource that passed through a mapping. Before that, they return
 * null, zero, false or NONE.
 */
package com.dalredor.android.subpages.accountsettings.screens.plan_switching.plan_info

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.dalredor.android.common.Status
import com.dalredor.android.model.MemberInfoModel
import com.dalredor.android.model.MemberPlan
import com.dalredor.android.network.request.DalredorRepository

class MemberInfoViewModel : ViewModel() {

    private var model: MemberInfoModel? = null

    val memberInfoStatus: LiveData<Status>

    private var rxCarveoutProcessor: String? = null
    val _rxCarveout: LiveData<Status>

    init {
        // The map lambda runs only while the mapped LiveData has an active observer, so model
        // stays null until something observes memberInfoStatus.
        memberInfoStatus =
            DalredorRepository.getInstance().memberInfoResource().liveDataMemberInfo
                .map { resource ->
                    model = resource.data // Grab data immediately and pass along status
                    resource.status
                }

        _rxCarveout =
            DalredorRepository.getInstance().planResource().liveData
                .map { resource ->
                    rxCarveoutProcessor = resource.data?.data?.rxCarveoutProcessor
                    resource.status
                }
    }

    fun getSelectedPlan(): MemberPlan? = model?.selectedPlan

    fun getPlanCount(): Int = model?.memberPlans?.size ?: 0

    /**
     * For example, two plans give a count of 2 and true, while no model gives 0 and false.
     */
    fun showMorePlans(): Boolean = getPlanCount() > 1

    /**
     * Only exact, case-sensitive matches pick ESI or CVS, so "esi", an empty string or null all
     * yield NONE.
     */
    fun getRxCarveout(): Carveout =
        rxCarveoutProcessor?.takeIf { it.isNotEmpty() }?.let {
            when (it) {
                "ESI" -> Carveout.ESI
                "CVS" -> Carveout.CVS
                else -> Carveout.NONE
            }
        } ?: Carveout.NONE

    companion object {
        fun create(viewModelProvider: ViewModelProvider): MemberInfoViewModel {
            // Repeated calls on one provider return the same instance for its scope.
            return viewModelProvider[MemberInfoViewModel::class.java]
        }
    }
}
