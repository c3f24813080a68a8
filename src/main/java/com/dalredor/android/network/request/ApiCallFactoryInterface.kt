/*
 * Builds a Retrofit Call from an API object; the call's response type must implement
 * ModelValidator.
 */
package com.dalredor.android.network.request

import com.dalredor.android.model.ModelValidator

import retrofit2.Call

interface ApiCallFactoryInterface<T,U:ModelValidator>{
  fun create(api:T):Call<U>
}
