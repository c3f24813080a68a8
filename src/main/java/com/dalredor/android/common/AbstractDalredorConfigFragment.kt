/*
 * Base for view-based fragments that need configuration. onStart requests a fetch, and the shared
 * config LiveData, observed from onViewCreated, passes each result through Configuration before
 * notifying the subclass.
 */
package com.dalredor.android.common

import android.os.Bundle
import android.view.View

import com.dalredor.android.common.configuration.Configuration
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.network.request.DalredorRepository

abstract class AbstractDalredorConfigFragment : AbstractDalredorFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer is removed with the view and added again for
        // each new view instead of piling up.
        DalredorRepository.getInstance().configResource().liveData
            .observe(viewLifecycleOwner) { result ->
                val configuration = Configuration()
                configuration.evaluate(requireContext(), result,
                    object : Configuration.ConfigurationDataInterface {
                        override fun onConfigurationReady() {
                            // The subclass is called only when the result carries data, and error
                            // callbacks do nothing.
                            if (result.data != null) {
                                onConfigurationReady(result.status, result.data!!)
                            }
                        }

                        override fun onConfigurationError() {
                        }
                    })
            }
    }

    override fun onStart() {
        super.onStart()
        loadConfiguration()
    }

    /**
     * Runs on every onStart, so returning to the fragment fetches again, and the observer then
     * receives the new result.
     */
    private fun loadConfiguration() {
        DalredorRepository.getInstance().configResource().fetch()
    }

    protected abstract fun onConfigurationReady(status: Status, config: ConfigurationModel)
}
