/*
 * Declares the Retrofit call that turns a member's prescription on or off with a form-encoded
 * PATCH.
 */
package com.dalredor.android.network

import com.dalredor.android.model.PrescriptionDataModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PATCH
import retrofit2.http.Path

interface PrescriptionUpdateAPI {
    @PATCH("{memberKey}/prescriptions/{prescriptionId}")
    @FormUrlEncoded
    fun prescriptionUpdate( @Path("memberKey") memberKey: Int, @Path("prescriptionId") prescriptionId: String, @Field("active") active:Boolean): Call<PrescriptionDataModel>
}
