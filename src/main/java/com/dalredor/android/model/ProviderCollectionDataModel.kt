/*
 * Wraps a page of providers for validation. Scrubbing copies it with the provider list filtered to
 * the providers that pass their own check, while keeping paging and flags unchanged.
 */
package com.dalredor.android.model

data class ProviderCollectionDataModel(
    val data: ProviderCollection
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
