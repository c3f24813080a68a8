/*
 * Declares the two provider search calls: one by provider name, one by specialty. Both use POST
 * and return the same ProviderCollectionDataModel, so callers can handle either result the same
 * way.
 */
package com.dalredor.android.network

import com.dalredor.android.model.ProviderCollectionDataModel
import com.dalredor.android.model.ProviderNameSearchRequestBody
import com.dalredor.android.model.ProviderSpecialtySearchRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SearchAPI {
    @POST("v2.0/FindCare/ProviderNameSearch")
    fun searchByProviderName(@Body body: ProviderNameSearchRequestBody): Call<ProviderCollectionDataModel>

    /**
     * Differs from the name search only in path and request body type.
     */
    @POST("v2.0/FindCare/ProviderSpecialtySearch")
    fun searchBySpecialty(@Body body: ProviderSpecialtySearchRequestBody): Call<ProviderCollectionDataModel>
}
