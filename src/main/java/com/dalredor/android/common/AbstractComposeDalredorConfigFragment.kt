/*
 * Base for Compose fragments that need configuration. Each onStart triggers a fetch, and every
 * result from the shared config LiveData is evaluated by Configuration and then handed to the
 * subclass.
 */
package com.dalredor.android.common

import android.os.Bundle

import com.dalredor.android.common.configuration.Configuration
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.ui.layouts.common.AbstractComposeDalredorFragment

abstract class AbstractComposeDalredorConfigFragment : AbstractComposeDalredorFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed once in onCreate with the fragment itself as lifecycle owner, so results
        // arrive only while the fragment is started.
        DalredorRepository.getInstance().configResource().liveData.observe(this) { result ->
            val configuration = Configuration()
            configuration.evaluate(this, result, object : Configuration.ConfigurationDataInterface {
                override fun onConfigurationReady() {
                    // Results without data produce no callback, and configuration errors are
                    // silently ignored.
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

    private fun loadConfiguration() = DalredorRepository.getInstance().configResource().fetch()

    protected abstract fun onConfigurationReady(status: Status, config: ConfigurationModel)
}
