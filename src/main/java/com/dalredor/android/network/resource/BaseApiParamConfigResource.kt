/*
 * Builds and sends a request only after the shared configuration resource reports SUCCESS, because
 * the endpoint URL, host name and certificate pins all come from that configuration. The public
 * fetch stores the parameter, observes the configuration LiveData through the mediator and starts
 * a configuration fetch. Each successful emission stores the model and runs the private fetch,
 * which checks fetch evals and permission and then builds a request for the fetch type. An
 * authenticated request's completion goes through RequestEvalMreAuthorization.
 * onRefreshTokenSuccessCallback rebuilds the request from the stored configuration and parameter.
 */
package com.dalredor.android.network.resource

import com.google.gson.FieldNamingPolicy
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.SimpleConsumer
import com.dalredor.android.common.Status
import com.dalredor.android.common.UserSession
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.model.ModelValidator
import com.dalredor.android.network.NoParamFactory
import com.dalredor.android.network.OkHttpClientBuildInterface
import com.dalredor.android.network.OkHttpRestClientBuilder
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.network.request.RequestEvalChain
import com.dalredor.android.network.request.RequestEvalMreAuthorization
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.request.RestRequest
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.core.component.inject
import retrofit2.Converter

abstract class BaseApiParamConfigResource<ApiType : Any, ModelType : ModelValidator, ApiParamType>
@JvmOverloads constructor(
    apiServiceClass: Class<ApiType>,
    restCallBuilder: RestCallBuilder<ApiType>,
    restRequestBuilder: RequestBuilderMod<ApiType, ModelType>,
    fetchAction: FetchAction = FetchAction(),
    evaluationChain: RequestEvalChain<ModelType> = RequestEvalChain()
) : BaseApiParamResource<ApiType, ModelType, ApiParamType>(
    apiServiceClass, restCallBuilder, restRequestBuilder, fetchAction,
    evaluationChain
) {

    /**
     * Null until the first successful configuration emission; onRefreshTokenSuccessCallback does
     * nothing while it is null.
     */
    protected var configurationModel: ConfigurationModel? = null

    private fun fetch(apiParam: ApiParamType, entryCfg: ConfigurationModel, vararg fetchEvals: FetchEval?) {
        // Returns before touching the current request when evaluateFetchEvals reports false.
        if (!evaluateFetchEvals(*fetchEvals)) return
        if (fetchIsAllowed(entryCfg)) {
            val fetchAction = fetchAction
            var restRequest: RestRequest<ApiType, ModelType>? = null
            when (fetchAction.fetchType) {
                FetchType.AUTHENTICATED -> {
                    val userSession: UserSession by inject()
                    // When there is no session, restRequest stays null, the earlier request is not
                    // cancelled, and nothing is sent.
                    if (userSession.isAuthenticated()) {
                        // The overridden cancel also removes the configuration source, so later
                        // configuration emissions do not start this request a second time.
                        cancel()
                        restRequest = getRestRequestBuilder(apiParam, entryCfg)
                            .requestCompleteCallback(SimpleConsumer.create { apiResult -> evaluateAuthorization(apiResult) })
                            .build()
                    }
                }
                FetchType.UNAUTHENTICATED -> {
                    cancel()
                    restRequest = getRestRequestBuilder(apiParam, entryCfg)
                        .requestCompleteCallback(SimpleConsumer.create { apiResult -> onRequestComplete(apiResult) })
                        .build()
                }
            }
            // Assigned even when null, so the stored request is cleared in the
            // unauthenticated-session case.
            this.restRequest = restRequest
            val restRequest1 = this.restRequest
            if (restRequest1 != null) {
                requestData(restRequest1)
            }
        }
    }

    fun evaluateAuthorization(result: LiveDataResource<out ModelType>) {
        // A new evaluator, bound to this resource, is created for each completed result and
        // replaces any earlier one.
        requestEvalMreAuthorization = RequestEvalMreAuthorization(this)
        requestEvalMreAuthorization!!.evaluate(result)
    }

    /**
     * The rebuilt request completes through onRequestComplete, not evaluateAuthorization, so its
     * result is not evaluated for authorization again.
     */
    override fun onRefreshTokenSuccessCallback() {
        val authEntryCfg = configurationModel
        val apiParam = apiParam
        if (authEntryCfg != null && apiParam != null) {
            restRequest = getRestRequestBuilder(apiParam, authEntryCfg)
                .requestCompleteCallback(SimpleConsumer.create { apiResult -> onRequestComplete(apiResult) })
                .build()
            requestData(restRequest!!)
        }
    }

    override fun getConverterFactory(): Converter.Factory {
        return NoParamFactory(FieldNamingPolicy.IDENTITY).create()
    }

    override fun fetch(apiParam: ApiParamType, vararg fetchEvals: FetchEval?) {
        this.apiParam = apiParam
        // MediatorLiveData rejects adding the same source with a different observer, so removing
        // it first lets fetch be called repeatedly.
        _mediatorliveDataResource.removeSource(DalredorRepository.getInstance().configResource().liveData)
        _mediatorliveDataResource.addSource(DalredorRepository.getInstance().configResource().liveData) { resultResource ->
            if (resultResource.status === Status.SUCCESS) {
                configurationModel = resultResource.data
                // Relies on a SUCCESS configuration resource always carrying data.
                fetch(apiParam, resultResource.data!!, *fetchEvals)
            }
        }
        // The configuration result arrives through the source registered above.
        DalredorRepository.getInstance().configResource().fetch()
    }

    override fun cancel() {
        super.cancel()
        _mediatorliveDataResource.removeSource(DalredorRepository.getInstance().configResource().liveData)
    }

    /**
     * Wraps the configured base URL as a single-element list and pairs it with the client factory
     * built from the same configuration.
     */
    protected open fun getRestRequestBuilder(apiParam: ApiParamType, configurationModel: ConfigurationModel): RequestBuilderMod<ApiType, ModelType> {
        return getRestRequestBuilder(
            apiParam,
            getUrls(configurationModel.mobileRestEndpointBaseUrl),
            getHttpClientFactory(configurationModel)
        )
    }

    open fun getHttpClientFactory(configurationModel: ConfigurationModel): OkHttpClientBuildInterface {
        return OkHttpRestClientBuilder(
            configurationModel.mobileRestEndpointHostName,
            configurationModel.mobileRestEndpointCertPin.toTypedArray()
        )
    }

    /**
     * toHttpUrlOrNull returns null for a string that is not an absolute http or https URL, so such
     * a configured base URL fails here with an exception.
     */
    private fun getUrls(urlString: String): List<HttpUrl> {
        val url = urlString.toHttpUrlOrNull()
            ?: throw RuntimeException("mobile endpoint url was null. Need to investigate.")
        return listOf(url)
    }
}
