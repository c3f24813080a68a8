/*
 * Describes one Scout scenario by method name, auth requirement and transport, and builds the
 * matching network source for it.
 */
package com.dalredor.android.network

import com.dalredor.android.network.request.DalredorRepository
import java.io.Serializable

data class ScoutScenario(
    val method: String,
    val isAuthNeeded: Boolean,
    val serviceType: ServiceType = ServiceType.WEBSOCKET_SERVICE
) : Serializable {
    /**
     * The when is exhaustive over ServiceType, so adding an enum constant will not compile until
     * it gets a branch here.
     */
    fun createNetwork(): ScoutNetworkInterface {
        return when (serviceType) {
            ServiceType.WEBSOCKET_SERVICE -> ChatbotNetworkWebSocket(this)
            ServiceType.MICRO_SERVICE -> DalredorRepository.getInstance().scoutMicroServiceResource(this)
        }
    }
}
