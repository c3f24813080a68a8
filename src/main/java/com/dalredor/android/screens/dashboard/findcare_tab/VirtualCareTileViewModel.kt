/*
 * Builds one status from two chained repository resources. The config resource decides whether
 * virtual care applies. Only then is the services resource observed and fetched. The status is
 * SUCCESS only when the services load and at least one survives VirtualCareServiceConfigFilter
 * against the config; every other case gives UNSET. fetch() can be called repeatedly because each
 * source is removed before it is re-added.
 */
package com.dalredor.android.screens.dashboard.findcare_tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.dalredor.android.common.Status
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.virtual_care.VirtualCareServiceConfigFilter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VirtualCareTileViewModel : ViewModel(), KoinComponent {

    private val _status = MediatorLiveData<Status>()
    val status: LiveData<Status>
        get() = _status

    private val virtualCareServiceConfigFilter by inject<VirtualCareServiceConfigFilter>()

    fun fetch() {
        // MediatorLiveData throws if the same source is added again with a different observer, so
        // the earlier registration is dropped first.
        _status.removeSource(DalredorRepository.getInstance().configResource().liveData)
        _status.addSource(DalredorRepository.getInstance().configResource().liveData) { configResource ->
            _status.removeSource(DalredorRepository.getInstance().virtualCareServicesResource().liveData)
            // fetch services
            if (configResource?.data?.showVirtualCare == true) {
                // The services source is removed before this on each config emission, so a config
                // that stops showing virtual care also stops services updates.
                _status.addSource(DalredorRepository.getInstance().virtualCareServicesResource().liveData) {
                    if (it?.status == Status.SUCCESS) {
                        val services = it.data?.data?.services
                        val filteredServices =
                            virtualCareServiceConfigFilter.filter(services, configResource.data)
                        // A null or empty filter result counts as zero and gives UNSET. One
                        // remaining service gives SUCCESS.
                        if ((filteredServices?.size ?: 0) > 0) {
                            _status.value = Status.SUCCESS
                        } else
                            _status.value = Status.UNSET
                    } else
                        _status.value = Status.UNSET
                }
                DalredorRepository.getInstance().virtualCareServicesResource().fetch()
            } else
                _status.value = Status.UNSET
        }
        // The fetch runs after the source is wired, so the mediator receives its result.
        DalredorRepository.getInstance().configResource().fetch()
    }

}
