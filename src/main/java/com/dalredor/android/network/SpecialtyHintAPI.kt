/*
 * Declares the Retrofit POST that sends a specialty hint request and returns matching specialty
 * hints for search input.
 */
package com.dalredor.android.network

import com.dalredor.android.model.HintsSpecialtyRequestBody
import com.dalredor.android.model.SpecialtyHintDataModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SpecialtyHintAPI {
    @POST("v2.0/FindCare/SpecialtyHints")
    fun getHints(@Body body: HintsSpecialtyRequestBody): Call<SpecialtyHintDataModel>
}
