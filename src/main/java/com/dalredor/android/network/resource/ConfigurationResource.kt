/*
 * Fetches the configuration model without authentication, from the endpoint URLs listed in
 * BuildConfigWrapper, using its own response converter and HTTP client builder. Every fetch
 * overload ends in the one that takes a request builder. That overload checks the fetch evals,
 * cancels the current request, attaches a completion callback, starts the new request and then
 * stores it as restRequest. The no-argument fetch builds its request from getUrls and
 * OkHttpConfigClientBuilder. The loaded model is read back through configuration.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.common.SimpleConsumer
import com.dalredor.android.common.configuration.BuildConfigWrapper
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.network.ConfigurationResponseConverter
import com.dalredor.android.network.OkHttpConfigClientBuilder
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.service.ConfigAPI
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Converter
import java.util.LinkedList

class ConfigurationResource @JvmOverloads constructor(
    restCallBuilder: RestCallBuilder<ConfigAPI> = RestCallBuilder(),
    restRequestBuilder: RequestBuilderMod<ConfigAPI, ConfigurationModel> = RequestBuilderMod()
) : BaseApiParamResource<ConfigAPI, ConfigurationModel, Unit>(
    ConfigAPI::class.java,
    restCallBuilder,
    restRequestBuilder,
    FetchAction(FetchType.UNAUTHENTICATED)
) {

    override fun apiCallForFetch(api: ConfigAPI, apiParam: Unit): Call<ConfigurationModel> =
        api.info()

    private fun getUrls(): List<HttpUrl> = getConfigEndpointUrls()

    /**
     * The result keeps the order of configEndpointUrl and can be empty. For example, three entries
     * where one fails to parse give a two-element list in the original order.
     */
    private fun getConfigEndpointUrls(): List<HttpUrl> {
        val buildConfigWrapper: BuildConfigWrapper by inject()
        // Unparseable endpoint strings are skipped
        return buildConfigWrapper.configEndpointUrl.mapNotNullTo(LinkedList<HttpUrl>()) { it.toHttpUrlOrNull() }
    }

    override fun getConverterFactory(): Converter.Factory = ConfigurationResponseConverter.factory

    override fun onRefreshTokenSuccessCallback() {
        // Nothing to do on token refresh success
    }

    private fun getHttpClientFactory() = OkHttpConfigClientBuilder()

    /**
     * Passes IgnoreWhenDataIsAlreadySet and IgnoreWhenNotIdle to the evaluating overload, with a
     * Unit parameter.
     */
    fun fetch() {
        fetch(Unit, FetchEval.IgnoreWhenDataIsAlreadySet, FetchEval.IgnoreWhenNotIdle)
    }

    fun fetch(restRequestBuilder: RequestBuilderMod<ConfigAPI, ConfigurationModel>) {
        fetch(restRequestBuilder, FetchEval.IgnoreWhenDataIsAlreadySet, FetchEval.IgnoreWhenNotIdle)
    }

    /**
     * Builds a request builder from the parsed endpoint list and a new OkHttpConfigClientBuilder,
     * then hands it on with the same evals.
     */
    override fun fetch(apiParam: Unit, vararg fetchEvals: FetchEval?) {
        fetch(
            getRestRequestBuilder(
                apiParam,
                getUrls(),
                getHttpClientFactory()
            ),
            *fetchEvals
        )
    }

    fun fetch(restRequestBuilder: RequestBuilderMod<ConfigAPI, ConfigurationModel>, vararg fetchEvals: FetchEval?) {
        // The evals are checked before cancel(), so a rejected call leaves any request already in
        // flight untouched.
        if (!evaluateFetchEvals(*fetchEvals)) {
            return
        }
        cancel()
        val restRequest = restRequestBuilder.requestCompleteCallback(SimpleConsumer.create {
            onRequestComplete(it)
        }).build()
        requestData(restRequest)

        // The request is stored only after requestData has been called on it, so it replaces the
        // request cancelled above.
        this.restRequest = restRequest
    }

    /**
     * Stays null until liveData holds a resource whose data is set.
     */
    val configuration: ConfigurationModel? get() = liveData.value?.data
}
