/*
 * Retrofit interface that fetches one prescription's details, with Retrofit URL-encoding the id
 * into the path.
 */
package com.dalredor.android.network

import com.dalredor.android.model.PrescriptionDetailsDataModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface PrescriptionDetailsAPI {
    @GET("v2.0/prescriptions/{id}")
    fun prescriptionDetails(@Path("id") id: String): Call<PrescriptionDetailsDataModel>
}
