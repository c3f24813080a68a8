/*
 * Fetches a RelSurveyDataCollection through RelSurveyApi. apiCallForFetch ignores its Unit
 * parameter and returns api.get(), and the constructor arguments go straight to BaseResource.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.RelSurveyDataCollection
import com.dalredor.android.network.RelSurveyApi
import com.dalredor.android.network.request.RestCallBuilder
import org.koin.core.component.KoinComponent
import retrofit2.Call

class GetRelSurveyResource constructor(
    restCallBuilder: RestCallBuilder<RelSurveyApi>,
    restRequestBuilder: RequestBuilderMod<RelSurveyApi, RelSurveyDataCollection>
) : BaseResource<RelSurveyApi, RelSurveyDataCollection>(
    RelSurveyApi::class.java,
    restCallBuilder,
    restRequestBuilder
), KoinComponent {

    override fun apiCallForFetch(api: RelSurveyApi, apiParam: Unit): Call<RelSurveyDataCollection> =
        api.get()
}
