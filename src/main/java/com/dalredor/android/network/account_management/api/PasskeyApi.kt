/*
 * Declares two Retrofit POST endpoints for a member's passkeys, one to delete them and one to list
 * them. Each is keyed only by the user name in its params object.
 */
package com.dalredor.android.network.account_management.api

import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.request.DeletePasskeyParams
import com.dalredor.android.network.account_management.request.GetPasskeyParams
import com.dalredor.android.network.account_management.response.DeletePasskeyResponse
import com.dalredor.android.network.account_management.response.GetPasskeyResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PasskeyApi {

    /**
     * The body names only the user, so no single passkey is picked.
     */
    @POST("accountManagement/member/deleteallpasskeys")
    fun deletePasskey(@Body body: DeletePasskeyParams): Call<CcsBaseDataModel<DeletePasskeyResponse>>

    /**
     * Unlike deletion, the wrapped data here is a list of GetPasskeyResponse.
     */
    @POST("accountManagement/member/getpasskeys")
    fun getPasskey(@Body body: GetPasskeyParams): Call<CcsBaseDataModel<List<GetPasskeyResponse>>>

}
