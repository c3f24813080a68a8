/*
 * Declares the Retrofit call that POSTs a provider affiliation request body as JSON and returns
 * caregiver affiliation data wrapped in BaseDataModel.
 */
package com.dalredor.android.network

import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.CaregiverAffiliationCollection
import com.dalredor.android.model.request.params.ProviderAffiliationRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CaregiverAffiliationAPI {
    @POST("v2.0/findcare/caregivers")
    fun getCaregiverAffiliationData(
        @Body requestBody: ProviderAffiliationRequestBody
    ): Call<BaseDataModel<CaregiverAffiliationCollection>>
}
