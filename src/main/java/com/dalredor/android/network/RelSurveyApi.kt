/*
 * Declares the Retrofit calls for the relationship survey: one GET loads the survey data and one
 * POST saves a member's answers.
 */
package com.dalredor.android.network

import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.RelSurveyDataCollection
import com.dalredor.android.model.accountsettings.relsurvey.RelSurveySaveResponse
import com.dalredor.android.model.request.params.RelSurveyParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface RelSurveyApi {
    @GET("v1.0/relsurvey")
    fun get(): Call<RelSurveyDataCollection>

    /**
     * Saving posts the params object as the body and returns the save response wrapped in
     * BaseDataModel.
     */
    @POST("v1.0/relsurvey/savesurvey")
    fun save(@Body params: RelSurveyParams): Call<BaseDataModel<RelSurveySaveResponse>>
}
