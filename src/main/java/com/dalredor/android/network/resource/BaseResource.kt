/*
 * Specialises the parameterised resource for endpoints that take no parameter, using Unit as the
 * parameter type and an authenticated FetchAction by default.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.ModelValidator
import com.dalredor.android.network.request.RestCallBuilder

abstract class BaseResource<ApiType : Any, ModelType : ModelValidator>(
        apiServiceClass: Class<ApiType>,
        restCallBuilder: RestCallBuilder<ApiType>,
        restRequestBuilder: RequestBuilderMod<ApiType, ModelType>,
        fetchAction: FetchAction = FetchAction(FetchType.AUTHENTICATED)
) : BaseApiParamConfigResource<ApiType, ModelType, Unit>(apiServiceClass, restCallBuilder,
        restRequestBuilder, fetchAction) {

    /**
     * The default fetch skips when loaded data is already valid or a request is running;
     * forceFetch passes only a null eval instead.
     */
    open fun fetch() = fetch(FetchEval.IgnoreWhenDataIsAlreadySet, FetchEval.IgnoreWhenNotIdle)

    fun fetch(vararg fetchEvals: FetchEval?) = fetch(Unit, *fetchEvals)

    fun forceFetch() = forceFetch(Unit)
}
