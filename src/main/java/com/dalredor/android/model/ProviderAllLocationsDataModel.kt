/*
 * Wraps a provider-locations collection for validation. Scrubbing returns a new copy whose
 * provider list keeps only the providers that pass their own validity check, in their original
 * order.
 */
package com.dalredor.android.model

data class ProviderAllLocationsDataModel(
    val data: ProviderLocationsCollection
) : ModelValidator {
    override fun isValid(): Boolean =
        data.isValid()

    override fun scrub(): ModelValidator {
        // make sure we have data
        if (data == null) return this

        // scrub the data
        val providerList = arrayListOf<ProviderModel>()
        data.providers?.forEach { provider ->
            if (provider.isValid()) providerList.add(provider)
        }
        return copy(data = data.copy(providers = providerList))
    }
}
