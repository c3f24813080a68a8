/*
 * Declares the single Retrofit POST used by Scout micro-service scenarios to fetch adaptive cards.
 */
package com.dalredor.android.network

import com.dalredor.android.model.PMAdaptiveCards
import com.dalredor.android.model.ScoutMicroServicePostModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface ScoutMicroServiceAPI {
    @POST
    fun getAdaptiveCard(
        @Url path: String,
        @Body scoutMicroServicePostModel: ScoutMicroServicePostModel,
        @Header("Ocp-Apim-Subscription-Key") subscriptionKey: String
    ): Call<PMAdaptiveCards>
}
