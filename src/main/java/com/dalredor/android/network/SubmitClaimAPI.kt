/*
 * Declares the Retrofit POST that submits a vision claim and returns the server's validation
 * result wrapped in BaseDataModel.
 */
package com.dalredor.android.network

import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.request.params.SubmitClaimParams
import com.dalredor.android.model.submitclaim.SubmitClaimModelValidator
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SubmitClaimAPI {
    @POST("v1.0/claimsubmit/submit/vision")
    fun submitClaim(@Body params: SubmitClaimParams): Call<BaseDataModel<SubmitClaimModelValidator>>
}
