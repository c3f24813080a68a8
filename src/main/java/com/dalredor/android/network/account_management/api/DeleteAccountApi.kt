/*
 * Declares a Retrofit POST endpoint that sends the user name in DeleteAccountParams and returns a
 * Call wrapping DeleteAccountResponse in CcsBaseDataModel.
 */
package com.dalredor.android.network.account_management.api

import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.request.DeleteAccountParams
import com.dalredor.android.network.account_management.response.DeleteAccountResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface DeleteAccountApi {

    /**
     * Nothing is sent until the returned Call is executed or enqueued, and each Call can run only
     * once.
     */
    @POST("accountManagement/user/deleteRegistration")
    fun deleteAccount(@Body body: DeleteAccountParams): Call<CcsBaseDataModel<DeleteAccountResponse>>
}
