/*
 * Fetches all locations of a provider by wrapping ProviderAllLocationsParams into a
 * ProviderAllLocationsRequest before the API call. It adds a public fetch entry point that
 * forwards straight to the inherited fetch.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.ProviderAllLocationsDataModel
import com.dalredor.android.model.request.ProviderAllLocationsRequest
import com.dalredor.android.model.request.params.ProviderAllLocationsParams
import com.dalredor.android.network.ProviderAllLocationsAPI
import com.dalredor.android.network.request.RestCallBuilder
import retrofit2.Call

class ProviderAllLocationsResource(
        restCallBuilder: RestCallBuilder<ProviderAllLocationsAPI>,
        restRequestBuilder: RequestBuilderMod<ProviderAllLocationsAPI, ProviderAllLocationsDataModel>
) : BaseApiParamConfigResource<ProviderAllLocationsAPI, ProviderAllLocationsDataModel, ProviderAllLocationsParams>(ProviderAllLocationsAPI::class.java, restCallBuilder, restRequestBuilder) {

  /**
   * Only re-exposes the inherited fetch publicly and adds no logic of its own.
   */
  public fun fetch(apiParam: ProviderAllLocationsParams) {
    super.fetch(apiParam)
  }

  /**
   * Each call builds a new ProviderAllLocationsRequest from the params, so the params object
   * itself is never sent directly.
   */
  override fun apiCallForFetch(api: ProviderAllLocationsAPI, apiParam: ProviderAllLocationsParams): Call<ProviderAllLocationsDataModel> {
    return api.providerAllLocations(ProviderAllLocationsRequest(apiParam))
  }
}
