/*
 * Retrofit interface that posts a claim-creation parameters body and receives the resulting claim
 * draft wrapped in the shared base data model.
 */
package com.dalredor.android.network

import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.request.params.CreateClaimParams
import com.dalredor.android.model.submitclaim.CreateClaimDraft
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateClaimAPI {
    @POST("v1.0/claimsubmit/create")
    fun createClaim(
        @Body body: CreateClaimParams
    ): Call<BaseDataModel<CreateClaimDraft>>
}
