/*
 * Loads plan resource data through an API call with no arguments. Because the parameter is Unit,
 * repeated fetches send identical requests, and fetching, LiveData and cancelling all come from
 * the inherited base resource.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.PlanResourceDataModel
import com.dalredor.android.network.PlanResourceAPI
import com.dalredor.android.network.request.RestCallBuilder
import org.koin.core.component.KoinComponent
import retrofit2.Call

class PlanResource(
        restCallBuilder: RestCallBuilder<PlanResourceAPI>,
        restRequestBuilder: RequestBuilderMod<PlanResourceAPI, PlanResourceDataModel>
) : BaseResource<PlanResourceAPI, PlanResourceDataModel>(PlanResourceAPI::class.java, restCallBuilder, restRequestBuilder), KoinComponent {
    override fun apiCallForFetch(api: PlanResourceAPI, apiParam: Unit): Call<PlanResourceDataModel> = api.planResource()
}
