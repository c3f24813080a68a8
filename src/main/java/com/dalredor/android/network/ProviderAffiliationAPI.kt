/*
 * Declares a Retrofit POST that sends a provider affiliation request and gets the affiliation
 * model back wrapped in BaseDataModel.
 */
package com.dalredor.android.network

import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.ProviderAffiliationModel
import com.dalredor.android.model.request.params.ProviderAffiliationRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ProviderAffiliationAPI {
    /**
     * The request object becomes the request body through whatever converter the Retrofit instance
     * is built with.
     */
    @POST("v2.0/findcare/provider/affiliation")
    fun getProviderAffiliation(@Body body: ProviderAffiliationRequestBody): Call<BaseDataModel<ProviderAffiliationModel>>
}
