/*
 * Declares the Retrofit GET that lists virtual care services the member is eligible for, wrapped
 * in ApiDataModel.
 */
package com.dalredor.android.network

import com.dalredor.android.model.ApiDataModel
import com.dalredor.android.model.VirtualCareServiceCollection
import retrofit2.Call
import retrofit2.http.GET

interface VirtualCareServicesAPI {

    @GET("v1.0/VirtualCare/Services")
    fun eligibleServices(): Call<ApiDataModel<VirtualCareServiceCollection>>
}
