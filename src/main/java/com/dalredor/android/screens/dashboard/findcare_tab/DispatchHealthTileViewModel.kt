/*
 * Builds the dispatch-health service list by chaining two repository resources: the configuration
 * is fetched first, and only after it succeeds is the virtual-care services resource observed and
 * fetched. Both outputs are MediatorLiveData, so the sources are only observed while something
 * observes the mediator. LOADING emissions leave the list untouched, while any other failed status
 * empties it. The status output follows each services emission, or a failed configuration status.
 */
package com.dalredor.android.screens.dashboard.findcare_tab

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.dalredor.android.common.Status
import com.dalredor.android.model.VirtualCareServiceId
import com.dalredor.android.model.VirtualCareServiceModel
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.virtual_care.VirtualCareServiceConfigFilter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DispatchHealthTileViewModel : ViewModel(), KoinComponent {

    private val _dispatchHealthLiveData = MediatorLiveData<List<VirtualCareServiceModel>>()

    val dispatchHealthLiveData: LiveData<List<VirtualCareServiceModel>> = _dispatchHealthLiveData

    private val _status = MediatorLiveData<Status>()
    val status: LiveData<Status> = _status

    private val virtualCareServiceConfigFilter by inject<VirtualCareServiceConfigFilter>()

    fun fetch() {
        _dispatchHealthLiveData.run {
            // MediatorLiveData.addSource throws if a source is already added with a different
            // observer, so the old one is removed first and repeated fetch() calls replace it.
            removeSource(DalredorRepository.getInstance().configResource().liveData)
            addSource(DalredorRepository.getInstance().configResource().liveData) { configuration ->
                with(_dispatchHealthLiveData) {
                    // Each configuration emission drops the previous services observer for the
                    // same reason; a failed config then leaves services unobserved.
                    removeSource(DalredorRepository.getInstance().virtualCareServicesResource().liveData)
                    if (configuration.status == Status.SUCCESS) {
                        _dispatchHealthLiveData.addSource(
                            DalredorRepository.getInstance().virtualCareServicesResource().liveData
                        ) { virtualCareServices ->
                            if (virtualCareServices.status == Status.SUCCESS) {
                                // Services are passed through the config filter, then only
                                // DISPATCH_HEALTH_DASHBOARD entries are kept and duplicates
                                // dropped; a null at any step gives an empty list. For example,
                                // filter output [A(dispatch), B(other), A] becomes [A].
                                _dispatchHealthLiveData.value =
                                    virtualCareServiceConfigFilter.filter(
                                        virtualCareServices.data?.data?.services,
                                        configuration.data
                                    )?.filter {
                                        it.id == VirtualCareServiceId.DISPATCH_HEALTH_DASHBOARD
                                    }?.distinct() ?: emptyList()
                            } else if (virtualCareServices.status != Status.LOADING) {
                                _dispatchHealthLiveData.value = emptyList()
                            }
                            // Set on every services emission, including LOADING.
                            _status.value = virtualCareServices.status
                        }
                        // Fetched after the source is added so the result reaches the observer.
                        DalredorRepository.getInstance().virtualCareServicesResource().fetch()
                    } else if (configuration.status != Status.LOADING) {
                        _dispatchHealthLiveData.value = emptyList()
                        _status.value = configuration.status
                    }
                }
            }
            // Called after the config source is registered, for the same reason.
            DalredorRepository.getInstance().configResource().fetch()
        }
    }
}
