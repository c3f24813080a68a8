/*
 * Declares a Retrofit POST that sends a location request for a provider and returns all that
 * provider's locations in one model.
 */
package com.dalredor.android.network

import com.dalredor.android.model.ProviderAllLocationsDataModel
import com.dalredor.android.model.request.ProviderAllLocationsRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ProviderAllLocationsAPI {
    @POST("v2.0/FindCare/provider/location")
    fun providerAllLocations(@Body body: ProviderAllLocationsRequest):Call<ProviderAllLocationsDataModel>
}
