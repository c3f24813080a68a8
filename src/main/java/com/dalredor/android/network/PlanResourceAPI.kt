/*
 * Retrofit interface with a single parameterless GET call that returns the plan resources data
 * model.
 */
package com.dalredor.android.network

import com.dalredor.android.model.PlanResourceDataModel
import retrofit2.Call
import retrofit2.http.GET

interface PlanResourceAPI {
    @GET("v2.0/plans/resources/")
    fun planResource(): Call<PlanResourceDataModel>
}
