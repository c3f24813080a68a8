/*
 * Declares the Retrofit PATCH that records which plan the user has selected.
 */
package com.dalredor.android.network

import com.dalredor.android.model.SelectPlanDataModel
import com.dalredor.android.model.SetSelectedPlanRequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PATCH

interface SelectPlanAPI {
    /**
     * The body parameter is declared nullable, so callers may pass null here.
     */
    @PATCH("v1.0/user/selected")
    fun selectPlan(@Body requestBody: SetSelectedPlanRequestBody?): Call<SelectPlanDataModel>
}
