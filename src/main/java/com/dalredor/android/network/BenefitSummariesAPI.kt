/*
 * Declares the Retrofit GET that loads benefit summaries wrapped in ApiDataModel.
 */
package com.dalredor.android.network

import com.dalredor.android.model.ApiDataModel
import com.dalredor.android.model.BenefitSummary
import retrofit2.Call
import retrofit2.http.GET

interface BenefitSummariesAPI {
    @GET("v2.0/benefits")
    fun benefitSummaries(): Call<ApiDataModel<BenefitSummary>>
}
