package com.dalredor.android.network.request

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.model.ModelValidator

/**
 * Lets RestRequestRetry hand the request either back for another attempt or to its final result.
 */
interface RetryCallbackInterface<ModelType : ModelValidator> {

  /**
   * Quoted in the log message when a SUCCESS result carries invalid data.
   */
  val url: String

  /**
   * Return the final LiveData resource when no further retry is made.
   */
  fun noRetry(result: LiveDataResource<out ModelType>)

  /**
   * Do the request retry
   */
  fun retry()
}
