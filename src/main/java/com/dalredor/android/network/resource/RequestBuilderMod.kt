/*
 * Collects the four parts of a RestRequest through chained setters, then assembles them in build.
 * Each setter mutates this same instance and returns it. The setters can be called in any order,
 * but all four must be set before build.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.SimpleConsumer
import com.dalredor.android.model.ModelValidator
import com.dalredor.android.network.request.ApiCallFactoryInterface
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.request.RestRequest
import com.dalredor.android.network.request.RestRequestRetry

class RequestBuilderMod<ApiType, ModelType : ModelValidator> {
  private var requestCompleteCallback: SimpleConsumer<LiveDataResource<ModelType>>? = null
  private var apiCallParams: ApiCallFactoryInterface<ApiType, ModelType>? = null
  private var restCallBuilder: RestCallBuilder<ApiType>? = null
  private var retry: RestRequestRetry<ModelType>? = null

  fun requestCompleteCallback(requestCompleteCallback: SimpleConsumer<LiveDataResource<ModelType>>): RequestBuilderMod<ApiType, ModelType> {
    this.requestCompleteCallback = requestCompleteCallback
    return this
  }

  /**
   * Each of the four fields is unwrapped with !!, so a missing or null-set part throws a
   * NullPointerException here rather than at the setter.
   */
  fun build(): RestRequest<ApiType, ModelType> {
    return RestRequest(this.restCallBuilder!!, this.requestCompleteCallback!!, this.apiCallParams!!, this.retry!!)

  }

  /**
   * Accepts null, which is stored and only fails later in build.
   */
  fun apiCallParams(apiCallParams: ApiCallFactoryInterface<ApiType, ModelType>?): RequestBuilderMod<ApiType, ModelType> {
    this.apiCallParams = apiCallParams
    return this
  }

  fun restCallBuilder(restCallBuilder: RestCallBuilder<ApiType>?): RequestBuilderMod<ApiType, ModelType> {
    this.restCallBuilder = restCallBuilder
    return this
  }

  /**
   * A null retry is accepted here but causes build to throw.
   */
  fun retryFactory(retry: RestRequestRetry<ModelType>?): RequestBuilderMod<ApiType, ModelType> {
    this.retry = retry
    return this
  }
}
