/*
 * Declares a Retrofit POST endpoint that sends ResetPasswordParams and returns a Call with
 * ResetPasswordResponse wrapped in CcsBaseDataModel.
 */
package com.dalredor.android.network.account_management.api

import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.request.ResetPasswordParams
import com.dalredor.android.network.account_management.response.ResetPasswordResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ResetPasswordApi {

    @POST("accountManagement/user/resetpassword")
    fun resetPassword(@Body body: ResetPasswordParams): Call<CcsBaseDataModel<ResetPasswordResponse>>
}
