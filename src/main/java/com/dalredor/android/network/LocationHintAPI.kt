/*
 * Retrofit interface that posts a location hints request body and parses the reply into the
 * location hint data model.
 */
package com.dalredor.android.network

import com.dalredor.android.model.HintsLocationRequestBody
import com.dalredor.android.model.LocationHintDataModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface LocationHintAPI {
    @POST("v2.0/FindCare/LocationHints")
    fun getHints(@Body body: HintsLocationRequestBody?): Call<LocationHintDataModel>
}
