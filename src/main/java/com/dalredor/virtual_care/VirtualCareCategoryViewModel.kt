/*
 * Publishes the virtual care categories and a load status by chaining two repository resources:
 * the configuration is fetched first, and only after it succeeds are virtual care services
 * observed and fetched. Services are narrowed by the configuration's feature flags, then reduced
 * to distinct categories in enum order. Status follows the services resource after configuration
 * succeeds, or the configuration status if it fails. As MediatorLiveData sources, these observers
 * only run while categories has an active observer.
 */
package com.dalredor.virtual_care

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.dalredor.android.common.Status
import com.dalredor.android.model.VirtualCareCategory
import com.dalredor.android.network.request.DalredorRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VirtualCareCategoryViewModel : ViewModel(), KoinComponent {

    private val virtualCareServiceConfigFilter: VirtualCareServiceConfigFilter by inject()

    private val _categories = MediatorLiveData<List<VirtualCareCategory>>()
    val categories: LiveData<List<VirtualCareCategory>> = _categories

    private val _status = MediatorLiveData<Status>()
    val status: LiveData<Status> = _status

    fun fetch() {
        // MediatorLiveData rejects re-adding a source with a different observer, and each fetch()
        // creates a new lambda, so any earlier registration is dropped first.
        _categories.removeSource(DalredorRepository.getInstance().configResource().liveData)

        // Each configuration emission re-registers the services observer, which is why the
        // services source is removed first inside this lambda.
        _categories.addSource(DalredorRepository.getInstance().configResource().liveData) { configResource ->
            _categories.removeSource(DalredorRepository.getInstance().virtualCareServicesResource().liveData)

            when (configResource.status) {

                Status.SUCCESS -> {
                    // Services are observed only here because the filter needs the configuration
                    // data that just arrived.
                    _categories.addSource(DalredorRepository.getInstance().virtualCareServicesResource().liveData) { vCareResource ->

                        when (vCareResource.status) {
                            // Example: three allowed services in primary care, primary care and
                            // dashboard give just primary care; null services or missing flags
                            // give an empty list.
                            Status.SUCCESS -> {
                                // Dashboard services are not shown as a category
                                _categories.value = virtualCareServiceConfigFilter
                                    .filter(
                                        vCareResource.data?.data?.services,
                                        configResource.data
                                    )
                                    ?.filterNot { it.category == VirtualCareCategory.DASHBOARD }
                                    ?.map { it.category }
                                    ?.distinct()
                                    ?.sortedBy { it.ordinal }
                                    ?: emptyList()
                            }
                            // The list is left as it was, but status below still becomes LOADING.
                            Status.LOADING -> {
                                // do nothing
                            }
                            else -> {
                                _categories.value = emptyList()
                            }
                        }

                        _status.value = vCareResource.status
                    }

                    // Fetching after addSource ensures the resulting emissions reach the observer.
                    DalredorRepository.getInstance().virtualCareServicesResource().fetch()
                }

                Status.LOADING -> {
                    // do nothing
                }

                else -> {
                    _categories.value = emptyList()
                    // Services are never requested when configuration does not succeed.
                    _status.value = configResource.status
                }
            }
        }

        // Started last, once the observer chain is attached.
        DalredorRepository.getInstance().configResource().fetch()
    }
}
