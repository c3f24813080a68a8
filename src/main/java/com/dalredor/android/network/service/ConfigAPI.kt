package com.dalredor.android.network.service

import com.dalredor.android.helper.getConfigRouteUrl
import com.dalredor.android.model.ConfigurationModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ConfigAPI {

    /**
     * The URL is passed per call, defaulting to getConfigRouteUrl(), so the base URL is not used.
     */
    @GET
    fun info(@Url url: String = getConfigRouteUrl()): Call<ConfigurationModel>
}
