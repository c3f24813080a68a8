/*
 * Virtual care services, where scrub builds a new collection of only the valid ones and isValid
 * needs every service to be valid.
 */
package com.dalredor.android.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VirtualCareServiceCollection(
    val services: List<VirtualCareServiceModel>
) : ModelValidator, Serializable {

    /**
     * If no service is valid, the empty result still passes isValid, since all is true on an empty
     * list.
     */
    override fun scrub(): ModelValidator {
        val validServices = services.filter { service ->
            service.isValid()
        }
        return VirtualCareServiceCollection(validServices)
    }

    override fun isValid(): Boolean {
        return services.all { service -> service.isValid() }
    }

    /**
     * True if any service has either of the two ids checked below; an empty list gives false.
     */
    fun isTeladocAllowed(): Boolean = services.any { service ->
        service.id == VirtualCareServiceId.TELADOC_MENTALHEALTH || service.id == VirtualCareServiceId.TELADOC_PRIMARYCARE
    }
}
