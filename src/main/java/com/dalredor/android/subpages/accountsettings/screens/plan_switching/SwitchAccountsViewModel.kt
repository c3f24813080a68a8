/*
 * Tracks a switch of the member's selected plan as one PlanSwitchStatus stream. switchPlan hands
 * the staged plan's memberKey to the repository's plan-selection resource, whose liveData feeds a
 * MediatorLiveData. On success the view model resets authenticated data, attaches the member-info
 * liveData and forces a refetch, and that fetch's result becomes SUCCESS or an error. Sources only
 * forward while getPlanSwitchingStatus is actively observed.
 */
package com.dalredor.android.subpages.accountsettings.screens.plan_switching

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.Status
import com.dalredor.android.model.MemberInfoDataModel
import com.dalredor.android.model.MemberInfoModel
import com.dalredor.android.model.MemberPlan
import com.dalredor.android.model.accountsettings.plan_switching.ConnectYourAccountToAPlanRequestModel
import com.dalredor.android.network.request.DalredorRepository

import java.util.concurrent.atomic.AtomicInteger

import org.koin.core.component.KoinComponent

class SwitchAccountsViewModel : ViewModel(), KoinComponent {
    /**
     * Holds member info as of construction and is replaced after each successful refetch; when it
     * is null, getMemberPlans returns null.
     */
    private var model: MemberInfoModel? =
        DalredorRepository.getInstance().memberInfoResource().memberInfoModel
    private val _planSwitchingStatus = MediatorLiveData<PlanSwitchStatus>()
    /**
     * Counts errors from either source; handleError caps the count and resets it.
     */
    private val retryCount = AtomicInteger()
    val stagedSelectedMemberPlan = MutableLiveData<MemberPlan>()

    companion object {
        fun create(provider: ViewModelProvider): SwitchAccountsViewModel {
            return provider.get(SwitchAccountsViewModel::class.java)
        }
    }

    init {
        _planSwitchingStatus.addSource(
            DalredorRepository.getInstance().selectPlanResource().liveData,
            Observer { resource: LiveDataResource<*>? ->
                when (resource?.status) {
                    // The member-info source is attached before forceFetch so that the fetch's
                    // updates reach the mediator. No status is posted here; SUCCESS comes only
                    // from that fetch.
                    Status.SUCCESS -> {
                        DalredorRepository.getInstance().resetAuthenticatedData()
                        addMemberInfoSource()
                        DalredorRepository.getInstance().memberInfoResource().forceFetch()
                    }
                    Status.LOADING -> {
                        _planSwitchingStatus.value = PlanSwitchStatus.LOADING
                    }
                    Status.ERROR,
                    Status.IRRECOVERABLE_ERROR -> {
                        handleError()
                    }
                    else -> {}
                }
            }
        )

        stagedSelectedMemberPlan.value = model?.selectedPlan
    }

    fun connectAccountToAPlan(connectYourAccountToAPlanRequestModel: ConnectYourAccountToAPlanRequestModel) {
    }

    fun getPlanSwitchingStatus(): LiveData<PlanSwitchStatus> {
        return _planSwitchingStatus
    }

    /**
     * Must run only while that source is detached, because MediatorLiveData rejects re-adding a
     * source with a new observer; this is why the success and error paths both remove it.
     */
    private fun addMemberInfoSource() {
        _planSwitchingStatus.addSource(
            DalredorRepository.getInstance().memberInfoResource().liveData,
            Observer { resource: LiveDataResource<*>? ->
                when (resource?.status) {
                    Status.SUCCESS -> {
                        // Both the data and its inner data must be non-null, or the cast or !!
                        // throws; detaching the source afterwards stops later member-info updates
                        // from changing the status.
                        val data = resource.data!! as MemberInfoDataModel
                        model = data.data!!
                        _planSwitchingStatus.value = PlanSwitchStatus.SUCCESS
                        removeMemberInfoSource()
                    }
                    Status.LOADING -> {
                        _planSwitchingStatus.value = PlanSwitchStatus.LOADING
                    }
                    Status.ERROR,
                    Status.IRRECOVERABLE_ERROR -> {
                        handleError()
                    }
                    else -> {
                        _planSwitchingStatus.value = PlanSwitchStatus.UNSET
                    }
                }
            }
        )
    }

    private fun removeMemberInfoSource() {
        // Removing a source that is not attached does nothing, so handleError can call this from
        // either path.
        _planSwitchingStatus.removeSource(DalredorRepository.getInstance().memberInfoResource().liveData)
    }

    fun switchPlan() {
        // Stops when nothing is staged or the staged plan is already current; otherwise the
        // outcome only shows in the status stream.
        val selectedPlan = stagedSelectedMemberPlan.value ?: return
        if (selectedPlan == model?.selectedPlan) {
            return
        }

        val onSelectedPlanListener =
            DalredorRepository.getInstance().selectPlanResource()
        onSelectedPlanListener.setSelectedPlan(selectedPlan.memberKey)
    }

    /**
     * Returns the plans ordered by startDate.dateValue, largest first, or null when no member info
     * is held.
     */
    fun getMemberPlans(): List<MemberPlan>? {
        return model?.memberPlans
            ?.sortedByDescending {
                it.startDate.dateValue
            }
    }

    fun allowBackPressed(): Boolean {
        // Back is allowed before any status exists or after a completed switch; LOADING, UNSET and
        // both error states block it.
        val status: PlanSwitchStatus? = getPlanSwitchingStatus().value
        return status == null || status == PlanSwitchStatus.SUCCESS
    }

    fun isStagedPlanSameAsAlreadySelectedPlan(): Boolean {
        return stagedSelectedMemberPlan.value == model?.selectedPlan
    }

    private fun handleError() {
        removeMemberInfoSource()
        // andIncrement returns the count before adding one, so errors seen at 0, 1 and 2 give
        // ERROR_WITH_RETRY. The fourth error sees 3, resets the count to 0 and gives ERROR.
        _planSwitchingStatus.value = if (retryCount.andIncrement == 3) {
            retryCount.set(0)
            PlanSwitchStatus.ERROR
        } else {
            PlanSwitchStatus.ERROR_WITH_RETRY
        }
    }
}
