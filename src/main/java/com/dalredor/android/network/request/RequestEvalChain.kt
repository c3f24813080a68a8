/*
 * Runs a list of response evaluators one after another on the same LiveDataResource; by default
 * the list holds a single connectivity check.
 */
package com.dalredor.android.network.request

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.model.ModelValidator
import kotlin.collections.listOf

class RequestEvalChain<ModelType : ModelValidator>(private val chain: List<ResourceEvalInterface<ModelType>>) : ResourceEvalInterface<ModelType> {

    /**
     * The default chain holds only RequestEvalConnectivity, so only non-cancellation errors have
     * an effect.
     */
    constructor() : this(
        listOf(RequestEvalConnectivity())
    )

    override fun evaluate(result: LiveDataResource<out ModelType>) {
        // Evaluators run in list order, an empty list does nothing, and an exception stops the
        // remaining evaluators.
        chain.forEach{ rei ->
            rei.evaluate(result)
        }
    }
}
