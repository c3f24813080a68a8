/*
 * Maps the repository's selected member plan resource into a GreetingViewState. A resource with
 * success status becomes Success, carrying the greeting for the current hour and a plan status
 * worked out from the term and start dates. Any other status becomes Error. fetch starts the
 * repository load that feeds this mapped LiveData.
 */
package com.dalredor.mycare.dashboard.greeting

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.dalredor.android.common.Status
import com.dalredor.android.common.helper.getGreetingByTheHourOfTheDay
import com.dalredor.android.common.premeradataypes.DalredorDate
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.mycare.R
import java.time.LocalDateTime

class GreetingViewModel : ViewModel() {

    val greetingViewState: LiveData<GreetingViewState> =
        DalredorRepository.getInstance()
            .memberInfoResource()
            .liveSelectedMemberPlan.map {
                if (it.status == Status.SUCCESS) {
                    // Missing fields fall back to empty strings, so a success with null data still
                    // yields Success with a blank name and blank ids.
                    Success(
                        it.data?.firstName ?: "",
                        getGreetingByTheHourOfTheDay(),
                        it.data?.subscriberId ?: "",
                        it.data?.groupId ?: "",
                        getMemberStatus(it.data?.termDate ,it.data?.startDate)
                    )
                } else {
                    Error
                }
            }

    fun fetch() {
        DalredorRepository.getInstance().memberInfoResource().fetch()
    }

    /**
     * A past term date wins over a future start date. For example, a term date of yesterday gives
     * inactive even when the start date is in the future. Two null dates give active.
     */
    fun getMemberStatus(termDate: DalredorDate?, startDate: DalredorDate?): MemberPlanStatus {
        if (termDate != null) {
            if (termDate.isBefore(DalredorDate(LocalDateTime.now()))) {
                return MemberPlanStatus(R.string.status_in_active, R.color.error)
            }
        }
        if (startDate != null && startDate.isInFutureDate()) {
            return MemberPlanStatus(R.string.status_not_started, R.color.error)
        } else {
            return MemberPlanStatus(R.string.status_active, R.color.status_active)
        }
    }
}
