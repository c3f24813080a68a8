/*
 * Decides, for each result handed to evaluate, whether the caller should resend the request or
 * accept the outcome, reporting the choice through the RetryCallbackInterface. A retry-needed
 * error under the attempt cap triggers retry, either at once or after retryDelayMs on a Timer
 * thread. numberOfAttempts carries across evaluate calls until reset clears it.
 */
package com.dalredor.android.network.request

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.PMLog
import com.dalredor.android.common.Status
import com.dalredor.android.model.ModelValidator
import com.dalredor.android.network.service.ResultStatusType
import java.security.SignatureException
import java.util.Timer
import java.util.TimerTask
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RestRequestRetry<ModelType : ModelValidator> @JvmOverloads constructor(
  private val maxRetryAttempts: Int,
  private val retryDelayMs: Int = 0
) : KoinComponent {

  private val pmLog: PMLog by inject()
  private var timer = Timer()
  /**
   * Counts retries already started. With maxRetryAttempts 2, the third retry-needed error goes to
   * noRetry.
   */
  private var numberOfAttempts = 0

  fun evaluate(
    resource: LiveDataResource<out ModelType>,
    retryCallback: RetryCallbackInterface<ModelType>
  ) {
    val status = resource.status
    val error = resource.error

    if (status == Status.SUCCESS) {
      // A successful result only reaches here when its data failed validation
      val err = SignatureException("Request had a SUCCESS status, but invalid data. Need to investigate. URL: ${retryCallback.url}")
      pmLog.e(err)
      retryCallback.noRetry(LiveDataResource.error(ResultStatusType.EXCEPTION))
    } else if (error != null && error.isRetryNeeded && numberOfAttempts < maxRetryAttempts) {
      retryAttempt(retryCallback)
    } else {
      retryCallback.noRetry(resource)
    }
  }

  fun reset() {
    numberOfAttempts = 0
    // Also drops any delayed retry still pending on the timer.
    timer.cancel()
  }

  private fun retryAttempt(retryCallback: RetryCallbackInterface<ModelType>) {
    numberOfAttempts++
    if (retryDelayMs < 1) {
      retryCallback.retry()
    } else {
      timer.cancel()
      // A cancelled Timer cannot schedule again
      timer = Timer()
      // The delayed retry runs on the Timer's background thread, not the thread that called
      // evaluate.
      timer.schedule(object : TimerTask() {
        override fun run() {
          retryCallback.retry()
          cancel()
        }
      }, retryDelayMs.toLong())
    }
  }
}
