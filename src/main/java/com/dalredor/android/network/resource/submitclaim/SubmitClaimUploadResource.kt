/*
 * Uploads a claim image attachment as a multipart request and delivers the typed upload response.
 * Unlike the other parameterised claim resources, it passes no FetchAction, so the base
 * constructor's own default applies, and it keeps the base liveData unwrapped.
 */
package com.dalredor.android.network.resource.submitclaim

import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.SubmitClaimUploadResponseModel
import com.dalredor.android.network.SubmitClaimUploadAPI
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BaseApiParamConfigResource
import com.dalredor.android.network.resource.RequestBuilderMod
import org.koin.core.component.KoinComponent
import retrofit2.Call

class SubmitClaimUploadResource(restCallBuilder: RestCallBuilder<SubmitClaimUploadAPI>,
                                restRequestBuilder: RequestBuilderMod<SubmitClaimUploadAPI, BaseDataModel<SubmitClaimUploadResponseModel>>) :
        BaseApiParamConfigResource<SubmitClaimUploadAPI, BaseDataModel<SubmitClaimUploadResponseModel>, UploadFileMultipartRequest>(
                SubmitClaimUploadAPI::class.java, restCallBuilder, restRequestBuilder), KoinComponent {

    /**
     * The UploadFileMultipartRequest is split into its file part and its draft id body, which are
     * given to uploadImageAttachment as two separate arguments.
     */
    override fun apiCallForFetch(api: SubmitClaimUploadAPI, apiParam: UploadFileMultipartRequest): Call<BaseDataModel<SubmitClaimUploadResponseModel>> {
        return api.uploadImageAttachment(apiParam.file, apiParam.draftId)
    }
}
