/*
 * Requests location hints for a search term. fetch hands the term to the base class as the API
 * parameter, and apiCallForFetch wraps it as the place of a HintsLocationRequestBody for getHints.
 * No fetchAction is passed, so the base class default applies.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.HintsLocationRequestBody
import com.dalredor.android.model.LocationHintDataModel
import com.dalredor.android.network.LocationHintAPI
import com.dalredor.android.network.request.RestCallBuilder
import retrofit2.Call

class LocationHintResource(
    restCallBuilder: RestCallBuilder<LocationHintAPI>,
    restRequestBuilder: RequestBuilderMod<LocationHintAPI, LocationHintDataModel>
) : BaseApiParamConfigResource<LocationHintAPI, LocationHintDataModel, String>(
    apiServiceClass = LocationHintAPI::class.java,
    restCallBuilder = restCallBuilder,
    restRequestBuilder = restRequestBuilder
) {
    /**
     * Uses forceFetch rather than a conditional fetch, so no FetchEval checks are applied to a new
     * term.
     */
    fun fetch(searchTerm: String) {
        forceFetch(searchTerm)
    }

    override fun apiCallForFetch(
        api: LocationHintAPI,
        apiParam: String
    ): Call<LocationHintDataModel> = api.getHints(
        HintsLocationRequestBody(
            place = apiParam
        )
    )
}
