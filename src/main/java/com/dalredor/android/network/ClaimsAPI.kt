/*
 * Declares Retrofit GETs for the claims summary and for one claim's details, putting claimId into
 * the URL path.
 */
package com.dalredor.android.network

import com.dalredor.android.model.ClaimDetailDataModel
import com.dalredor.android.model.ClaimsSummaryDataModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface ClaimsAPI {
    @GET("v1.0/claims/summary")
    fun claimsSummary(): Call<ClaimsSummaryDataModel>

    @GET("v1.0/claims/{claimId}")
    fun claimDetails(@Path("claimId") claimId: String): Call<ClaimDetailDataModel>
}
