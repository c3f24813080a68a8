/*
 * fetch builds a call from restCallBuilder and enqueues it with this object as the callback.
 * onResponse and onFailure turn the outcome into a LiveDataResource, and evaluate decides what to
 * do next. A valid success goes straight to deliver; anything else goes to retry, which calls back
 * either retry, to fetch again, or noRetry, which may move on to the next base URL. call and
 * isCancelled are volatile so a change made on one thread is seen by callbacks on another.
 */
package com.dalredor.android.network.request

import android.os.Handler
import android.os.Looper
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.SimpleConsumer
import com.dalredor.android.common.Status
import com.dalredor.android.extensions.toLiveDataResource
import com.dalredor.android.model.ModelValidator
import com.dalredor.android.network.response.RestFailureCode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs one API call: builds it for the current base URL, sends it, retries it through
 * RestRequestRetry, falls back to the next base URL, and hands the final result to the completion
 * callback on the main thread. After cancel nothing more is delivered.
 */
class RestRequest<ApiType, ModelType : ModelValidator>(
    private val restCallBuilder: RestCallBuilder<ApiType>,
    private val requestCompleteCallback: SimpleConsumer<LiveDataResource<ModelType>>,
    private val apiCallParams: ApiCallFactoryInterface<ApiType, ModelType>,
    private val retry: RestRequestRetry<ModelType>
) : RetryCallbackInterface<ModelType>, Callback<ModelType> {

    private val mainHandler = Handler(Looper.getMainLooper())

    @Volatile
    private var call: Call<ModelType>? = null

    @Volatile
    private var isCancelled = false

    /**
     * Empty before the first fetch; afterwards it names the latest call, so after a fallback it
     * shows the new base URL.
     */
    override val url: String
        get() = call?.request()?.url?.toString() ?: ""

    fun fetch() {
        // Checked here so that a retry or fallback already under way when cancel ran sends no new
        // request.
        if (isCancelled) return
        // call is replaced on every attempt, so cancel only reaches the latest attempt.
        call = apiCallParams.create(restCallBuilder.build()).also { it.enqueue(this) }
    }

    fun cancel() {
        isCancelled = true
        call?.cancel()
        retry.reset()
    }

    override fun onResponse(call: Call<ModelType>, response: Response<ModelType>) {
        evaluate(response.toLiveDataResource())
    }

    override fun onFailure(call: Call<ModelType>, t: Throwable) {
        evaluate(LiveDataResource.error(RestFailureCode(call).toStatusType()))
    }

    /**
     * Valid data is delivered in its scrubbed form; anything else goes to the retry policy.
     */
    private fun evaluate(resource: LiveDataResource<ModelType>) {
        val data = resource.data
        // A success whose body fails isValid, for example a 200 with incomplete data, is handled
        // like a failure and sent to the retry policy.
        if (resource.status == Status.SUCCESS && data != null && data.isValid()) {
            @Suppress("UNCHECKED_CAST")
            deliver(LiveDataResource.success(data.scrub() as ModelType))
        } else {
            retry.evaluate(resource, this)
        }
    }

    override fun retry() = fetch()

    /**
     * A failure worth retrying is tried once more against the next base URL, with a fresh retry
     * count, before it is reported.
     */
    override fun noRetry(result: LiveDataResource<out ModelType>) {
        // Example: a retry-worthy failure while another base URL remains makes tryNextUrl move on,
        // resets the count and calls again there. Once tryNextUrl returns false, or after cancel,
        // the result is delivered as it is.
        if (!isCancelled && result.error?.isRetryNeeded == true && restCallBuilder.tryNextUrl()) {
            retry.reset()
            fetch()
        } else {
            deliver(result)
        }
    }

    private fun deliver(result: LiveDataResource<out ModelType>) {
        // Posting to the main looper puts every delivery on the main thread, and checking
        // cancellation inside the post drops a result that was queued before cancel.
        mainHandler.post {
            if (!isCancelled) {
                requestCompleteCallback.onCallback(result)
            }
        }
    }
}
