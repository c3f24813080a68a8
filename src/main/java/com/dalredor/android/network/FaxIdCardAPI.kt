/*
 * Retrofit interface that posts a FaxIdCardPostModel as the JSON request body and reads the reply
 * as a FaxIdCardDataModel.
 */
package com.dalredor.android.network

import com.dalredor.android.model.FaxIdCardDataModel
import com.dalredor.android.model.FaxIdCardPostModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface FaxIdCardAPI {
    @POST("v2.0/fax/idcard/")
    fun fax(@Body faxIdCardPostModel: FaxIdCardPostModel): Call<FaxIdCardDataModel>
}
