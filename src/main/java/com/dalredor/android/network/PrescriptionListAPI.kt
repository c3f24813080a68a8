/*
 * Retrofit interface with a single parameterless GET call that returns the prescription summary
 * list data model.
 */
package com.dalredor.android.network

import com.dalredor.android.model.PrescriptionListDataModel
import retrofit2.Call
import retrofit2.http.GET

interface PrescriptionListAPI {
    @GET("v2.0/prescriptions/summary")
    fun prescriptionList(): Call<PrescriptionListDataModel>
}
