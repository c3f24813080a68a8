/*
 * Declares a Retrofit POST endpoint that sends ChangeEmailParams as the request body and returns
 * an unexecuted Call wrapping ChangeEmailResponse.
 */
package com.dalredor.android.network.account_management.api

import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.request.ChangeEmailParams
import com.dalredor.android.network.account_management.response.ChangeEmailResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ChangeEmailApi {

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path.
     */
    @POST("accountManagement/user/changeusername")
    fun changeEmailAddress(@Body body: ChangeEmailParams): Call<CcsBaseDataModel<ChangeEmailResponse>>
}
