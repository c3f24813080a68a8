/*
 * Holds one parameterised REST fetch and publishes its state as a LiveData of LiveDataResource. A
 * subclass supplies the Retrofit call through apiCallForFetch and a converter factory.
 * getRestRequestBuilder combines these with the URLs, client factory and retry count into a
 * request builder, and requestData marks the resource busy, emits loading and starts the request.
 * When the request finishes, onRequestComplete clears the per-request state, runs the evaluation
 * chain and emits the result. isRequestIdle, restRequest and apiParam are shared across these
 * steps, and cancel or reset return them to the idle state.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.Status
import com.dalredor.android.common.UserSession
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.model.ModelValidator
import com.dalredor.android.network.OkHttpClientBuildInterface
import com.dalredor.android.network.request.ApiCallFactoryInterface
import com.dalredor.android.network.request.RequestEvalChain
import com.dalredor.android.network.request.RequestEvalMreAuthorization
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.request.RestRequest
import com.dalredor.android.network.request.RestRequestRetry
import okhttp3.HttpUrl
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Converter

abstract class BaseApiParamResource<ApiType : Any, ModelType : ModelValidator, ApiParamType> @JvmOverloads constructor(
        protected val apiClass: Class<ApiType>,
        protected val restCallBuilder: RestCallBuilder<ApiType>,
        protected val restRequestBuilder: RequestBuilderMod<ApiType, ModelType>,
        protected val fetchAction: FetchAction = FetchAction(),
        // Used for evaluating completed fetch events
        protected val evaluationChain: RequestEvalChain<ModelType> = RequestEvalChain<ModelType>()
) : RefreshTokenCallbackInterface<ModelType>, KoinComponent {
    /**
     * Parameter of the request in flight; onRequestComplete sets it back to null.
     */
    protected var apiParam: ApiParamType? = null
    protected var requestEvalMreAuthorization: RequestEvalMreAuthorization<ModelType>? = null
    var restRequest: RestRequest<ApiType, ModelType>? = null

    /**
     * False from requestData until onRequestComplete or cancel; FetchEval.IgnoreWhenNotIdle reads
     * it to skip overlapping fetches.
     */
    protected var isRequestIdle: Boolean = true

    /**
     * Idle state is restored before evaluation and before the result is emitted, so an observer
     * that reacts to the result by fetching again is not blocked by IgnoreWhenNotIdle.
     */
    override fun onRequestComplete(resource: LiveDataResource<ModelType>) {
        isRequestIdle = true
        restRequest = null
        apiParam = null

        evaluationChain.evaluate(resource)

        setData(resource)
    }

    protected val _mediatorliveDataResource = MediatorLiveData<LiveDataResource<ModelType>>()

    open val liveData: LiveData<LiveDataResource<ModelType>> = _mediatorliveDataResource

    abstract fun apiCallForFetch(api: ApiType, apiParam: ApiParamType): Call<ModelType>

    /**
     * An ERROR status also sets the session-wide network failure flag, with UserSession resolved
     * through Koin on each error; assigning value means this must run on the main thread.
     */
    fun setData(data: LiveDataResource<ModelType>) {
        if (data.status == Status.ERROR) {
            inject<UserSession>().value.isNetworkFailure = true
        }

        _mediatorliveDataResource.value = data
    }

    /**
     * The single null becomes a one-element vararg; in evaluateFetchEvals that null falls to the
     * else branch and returns true, so no ignore condition applies.
     */
    fun forceFetch(apiParam: ApiParamType) {
        fetch(apiParam, null)
    }

    abstract fun fetch(apiParam: ApiParamType, vararg fetchEvals: FetchEval?)

    /**
     * The default ignores configurationModel and defers entirely to fetchAction.
     */
    open fun fetchIsAllowed(configurationModel: ConfigurationModel): Boolean = fetchAction.isAllowed()

    protected abstract fun getConverterFactory(): Converter.Factory

    /**
     * Busy state and the loading emission come before fetch, so duplicate fetches are blocked and
     * observers see loading before any result, even one that arrives immediately.
     */
    protected fun requestData(restRequest: RestRequest<ApiType, ModelType>) {
        isRequestIdle = false

        setData(LiveDataResource.loading())
        restRequest.fetch()
    }

    /**
     * Returns false to skip the fetch, and true when no evals are given. For example
     * (IgnoreWhenDataIsAlreadySet, IgnoreWhenNotIdle) with valid loaded data returns false at the
     * first eval.
     */
    fun evaluateFetchEvals(vararg fetchEvals: FetchEval?): Boolean {
        // Any matching ignore condition blocks the fetch; an unrecognized eval allows it
        for (fetchEval in fetchEvals) {
            when (fetchEval) {
                is FetchEval.IgnoreWhenDataIsAlreadySet -> {
                    if (isDataValid())
                        return false
                }
                is FetchEval.IgnoreWhenNotIdle -> {
                    if (!isRequestIdle)
                        return false
                }
                is FetchEval.IgnoreEval ->
                    if (fetchEval.ignoreFetch())
                        return false
                else -> return true
            }
        }

        return true
    }

    /**
     * Reads the possibly overridden liveData, so a subclass that replaces it decides what counts
     * as loaded; with no value yet the result is false.
     */
    protected fun isDataValid(): Boolean = liveData.value?.isDataValid ?: false

    /**
     * Leaves the last emitted value in place; only reset replaces it.
     */
    open fun cancel() {
        restRequest?.cancel()
        restRequest = null
        isRequestIdle = true
        restCallBuilder.reset()

        requestEvalMreAuthorization?.cancel()
        requestEvalMreAuthorization = null
    }

    /**
     * After cancelling, emits LiveDataResource.unset() in place of the last value.
     */
    open fun reset() {
        cancel()
        setData(LiveDataResource.unset())
    }

    /**
     * The anonymous factory captures apiParam, so every Call it creates targets this fetch's
     * parameter; the retry policy takes fetchAction.retryCount.
     */
    protected fun getRestRequestBuilder(apiParam: ApiParamType, urls: List<HttpUrl>,
                                        httpClientFactory: OkHttpClientBuildInterface): RequestBuilderMod<ApiType, ModelType> =
            restRequestBuilder.restCallBuilder(getRestBuilder(urls, httpClientFactory))
                    .apiCallParams(object : ApiCallFactoryInterface<ApiType, ModelType> {
                        override fun create(api: ApiType): Call<ModelType> =
                                apiCallForFetch(api, apiParam)
                    }).retryFactory(RestRequestRetry(fetchAction.retryCount))

    /**
     * Configures the shared restCallBuilder with the URL list, the API class, the subclass's
     * converter factory and the HTTP client factory.
     */
    private fun getRestBuilder(urls: List<HttpUrl>,
                               httpClientFactory: OkHttpClientBuildInterface) =
            restCallBuilder.urls(urls).classType(apiClass)
                    .converterFactory(getConverterFactory()).httpClientFactory(httpClientFactory)
}
