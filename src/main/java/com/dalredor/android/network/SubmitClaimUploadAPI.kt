/*
 * Declares the multipart Retrofit POST that attaches an image file to a claim draft. The file part
 * carries its own name and content headers, while draftId is a named plain part linking the upload
 * to the draft.
 */
package com.dalredor.android.network

import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.SubmitClaimUploadResponseModel
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface SubmitClaimUploadAPI {
    @Multipart
    @POST("v1.0/claimsubmit/attach")
    fun uploadImageAttachment(
        @Part file: MultipartBody.Part,
        @Part("draftId") draftId: RequestBody
    ): Call<BaseDataModel<SubmitClaimUploadResponseModel>>
}
