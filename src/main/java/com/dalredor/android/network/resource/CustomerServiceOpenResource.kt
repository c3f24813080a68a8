/*
 * Posts to the scout microservice for the adaptive cards of one scenario and exposes them as
 * networkData. networkData is the same LiveData object as the base liveData. Each request targets
 * only the scout microservice URL and uses an HTTP client built from the configuration model.
 * apiCallForFetch reads the member key from the injected UserSession and the subscription key from
 * configurationModel when the call is made. dispose does nothing but cancel the current request.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.UserSession
import com.dalredor.android.helper.getScoutMicroserviceUrl
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.model.PMAdaptiveCards
import com.dalredor.android.model.ScoutMicroServicePostModel
import com.dalredor.android.network.ScoutMicroServiceAPI
import com.dalredor.android.network.ScoutMicroServiceResponseConverter
import com.dalredor.android.network.ScoutNetworkInterface
import com.dalredor.android.network.ScoutScenario
import com.dalredor.android.network.request.RestCallBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Converter

class CustomerServiceOpenResource constructor(
    override val scenario: ScoutScenario,
    restCallBuilder: RestCallBuilder<ScoutMicroServiceAPI>,
    restRequestBuilder: RequestBuilderMod<ScoutMicroServiceAPI, PMAdaptiveCards>
) : BaseResource<ScoutMicroServiceAPI, PMAdaptiveCards>(
    ScoutMicroServiceAPI::class.java,
    restCallBuilder,
    restRequestBuilder
),
    ScoutNetworkInterface,
    KoinComponent {

    public override val networkData: LiveData<LiveDataResource<PMAdaptiveCards>> = liveData

    /**
     * The scenario method is the request path, and the session member key goes in
     * the post body.
     */
    override fun apiCallForFetch(api: ScoutMicroServiceAPI, apiParam: Unit): Call<PMAdaptiveCards> {
        // The lazy delegate is local to this method, so the member key comes from the session as
        // it stands when each call is built.
        val userSession: UserSession by inject()
        return api.getAdaptiveCard(
            path = scenario.method,
            scoutMicroServicePostModel = ScoutMicroServicePostModel(memberKey = userSession.sessionMemberKey),
            subscriptionKey = configurationModel?.scoutMicroServiceSubscriptionKey ?: ""
        )
    }

    /**
     * The Unit parameter passes through unchanged, and the URL list always has exactly one entry.
     */
    override fun getRestRequestBuilder(apiParam: Unit, configurationModel: ConfigurationModel) = getRestRequestBuilder(
        apiParam,
        urls = listOf(getScoutMicroserviceUrl()),
        httpClientFactory = getHttpClientFactory(configurationModel)
    )

    override fun getConverterFactory(): Converter.Factory = ScoutMicroServiceResponseConverter.factory

    override fun dispose() {
        cancel()
    }
}
