/*
 * Passes a request's error into the ResponseEvaluationState from Koin as its connectivity state,
 * but only when an error exists and it is not CANCELLED.
 */
package com.dalredor.android.network.request

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.model.ModelValidator
import com.dalredor.android.network.service.ResultStatusType
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

class RequestEvalConnectivity<ModelType : ModelValidator> : ResourceEvalInterface<ModelType>, KoinComponent  {

    override fun evaluate(result: LiveDataResource<out ModelType>) {
        // has an error and it is not cancellation
        if (result.error != null && result.error != ResultStatusType.CANCELLED) {
            // A new lazy is built on each call and read immediately, so Koin resolves
            // ResponseEvaluationState on every qualifying error; this class has no scope of its
            // own, so the lookup uses the root scope.
            lazy(KoinPlatformTools.defaultLazyMode(), EvaluateResponseEvaluationStateInjector(this, null, null))
                .value.setConnectivityState(result.error)
        }
    }
}
