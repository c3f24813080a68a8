/*
 * Turns the shared plan resource into a nurse line status and caches the nurse line so the
 * phoneNumber and title getters can read it. The cache only refreshes while status has an active
 * observer, because mapped LiveData runs its function only then. Until then both getters return
 * empty strings.
 */
package com.dalredor.android.screens.dashboard.findcare_tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.dalredor.android.common.Status
import com.dalredor.android.model.NurseLineModel
import com.dalredor.android.network.request.DalredorRepository

class NurseLineTileViewModel : ViewModel() {

    private var nurseLine: NurseLineModel? = null

    val status: LiveData<Status> =
            DalredorRepository.getInstance().planResource().liveData.map {
                val planData = it.data?.data
                val nurseLine = planData?.nurseLine
                // Null data also clears any earlier cached value.
                this.nurseLine = nurseLine
                // If the response is a success but the nurse line fails isValid(), the status
                // becomes ERROR. A null nurse line keeps the original status, because null ==
                // false is false.
                if (it.status == Status.SUCCESS && nurseLine?.isValid() == false)
                    Status.ERROR
                else it.status
            }

    val phoneNumber: String
        get() {
            return nurseLine?.phoneNumber ?: ""
        }

    val title: String
        get() {
            return nurseLine?.hotlineLabel ?: ""
        }

    /**
     * This only asks the repository to reload. Results arrive through status.
     */
    fun fetch() {
        DalredorRepository.getInstance().planResource().fetch()
    }

}
