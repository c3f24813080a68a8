/*
 * Declares Retrofit POST endpoints that register a member and verify member information. Each
 * returns an unexecuted Call with its data wrapped in CcsBaseDataModel.
 */
package com.dalredor.android.network.account_management.api

import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.request.RegisterPlanParams
import com.dalredor.android.network.account_management.request.VerifyMemberInformationParams
import com.dalredor.android.network.account_management.response.RegisterPlanResponse
import com.dalredor.android.network.account_management.response.VerifyMemberInformationResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RegisterPlanApi {

    @POST("accountManagement/member/registerMember")
    fun register(@Body body: RegisterPlanParams): Call<CcsBaseDataModel<RegisterPlanResponse>>

    /**
     * Verification yields a list of VerifyMemberInformationResponse rather than one object, so
     * callers read a list.
     */
    @POST("accountManagement/user/verifyMemberInformation")
    fun verifyMemberInformation(@Body body: VerifyMemberInformationParams): Call<CcsBaseDataModel<List<VerifyMemberInformationResponse>>>
}
