/*
 * Declares a parameterless Retrofit GET that returns provider reference entries as an
 * ApiListDataModel list.
 */
package com.dalredor.android.network

import com.dalredor.android.model.ApiListDataModel
import com.dalredor.android.model.ProviderReferenceModel
import retrofit2.Call
import retrofit2.http.GET

interface ProviderReferenceApi {
    @GET("v1.0/providerReferences")
    fun providerReferences(): Call<ApiListDataModel<ProviderReferenceModel>>
}
