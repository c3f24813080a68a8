/*
 * Requests the message-of-day adaptive cards from the scout microservice for the session member,
 * using the endpoint named by the scenario. It supplies its own response converter and a request
 * builder aimed at the microservice URL instead of the default base URLs. It exposes its LiveData
 * through the scout network interface.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.UserSession
import com.dalredor.android.helper.getScoutMicroserviceUrl
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.model.PMAdaptiveCards
import com.dalredor.android.model.PMSubmitAction
import com.dalredor.android.model.ScoutMicroServicePostModel
import com.dalredor.android.network.ScoutMicroServiceAPI
import com.dalredor.android.network.ScoutMicroServiceResponseConverter
import com.dalredor.android.network.ScoutNetworkInterface
import com.dalredor.android.network.ScoutScenario
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.network.request.RestCallBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Converter

class MessageOfDayResource(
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

    override fun getConverterFactory(): Converter.Factory {
        return ScoutMicroServiceResponseConverter.factory
    }

    override val networkData: LiveData<LiveDataResource<PMAdaptiveCards>>
        get() = liveData

    override fun apiCallForFetch(api: ScoutMicroServiceAPI, apiParam: Unit): Call<PMAdaptiveCards> {
        // The session is injected lazily inside the call, so the member key is read at fetch time.
        val userSession: UserSession by inject()
        val scoutEndpoint = scenario.method
        // If the configuration or its subscription key is absent, an empty string is sent as the
        // key.
        return api.getAdaptiveCard(
            scoutEndpoint,
            ScoutMicroServicePostModel(userSession.sessionMemberKey),
            DalredorRepository.getInstance().configResource().configuration?.scoutMicroServiceSubscriptionKey ?: ""
        )
    }

    /**
     * forced request builder with custom base url
     */
    override fun getRestRequestBuilder(apiParam: Unit, configurationModel: ConfigurationModel): RequestBuilderMod<ScoutMicroServiceAPI, PMAdaptiveCards> {
        // The base URL list holds only the microservice URL, while the HTTP client factory is
        // still built from the configuration.
        return getRestRequestBuilder(apiParam, listOf(getScoutMicroserviceUrl()), getHttpClientFactory(configurationModel))
    }

    override fun dispose() {
        // Disposing only calls the inherited cancel; nothing else is released here.
        cancel()
    }
}
