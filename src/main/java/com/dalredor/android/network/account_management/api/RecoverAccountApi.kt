/*
 * Declares three Retrofit POST endpoints for recovering an account's email, and all three return
 * RecoverAccountResponse inside CcsBaseDataModel. Each params type carries name, birth date and
 * ZIP code through BaseEmailRecoveryParams. The two lookups add either lastFourSsn, or
 * subscriberId and suffix.
 */
package com.dalredor.android.network.account_management.api

import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.request.EmailRecoveryParams
import com.dalredor.android.network.account_management.request.GetEmailByMemberInfoParams
import com.dalredor.android.network.account_management.request.GetEmailBySsnParams
import com.dalredor.android.network.account_management.response.RecoverAccountResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RecoverAccountApi {

    @POST("accountManagement/member/getEmailBySSN")
    fun getEmailBySSN(@Body body: GetEmailBySsnParams): Call<CcsBaseDataModel<RecoverAccountResponse>>

    @POST("accountManagement/member/getEmailByMemberInfo")
    fun getEmailByMemberInfo(@Body body: GetEmailByMemberInfoParams): Call<CcsBaseDataModel<RecoverAccountResponse>>

    /**
     * This call takes only the shared identity fields.
     */
    @POST("accountManagement/member/emailRecovery")
    fun startEmailRecovery(@Body body: EmailRecoveryParams): Call<CcsBaseDataModel<RecoverAccountResponse>>

}
