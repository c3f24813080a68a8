/*
 * Wires member-information verification into the shared parameterised resource, reusing the
 * RegisterPlanApi class with both builders and a default-constructed FetchAction.
 */
package com.dalredor.android.network.account_management

import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.api.RegisterPlanApi
import com.dalredor.android.network.account_management.request.VerifyMemberInformationParams
import com.dalredor.android.network.account_management.response.VerifyMemberInformationResponse
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BaseApiParamConfigResource
import com.dalredor.android.network.resource.FetchAction
import com.dalredor.android.network.resource.RequestBuilderMod
import retrofit2.Call

/**
 * Shares RegisterPlanApi with RegisterPlanResource but expects a list of
 * VerifyMemberInformationResponse inside CcsBaseDataModel, so the request builder's response type
 * must be that list type.
 */
class VerifyMemberInformationResource(
    restCallBuilder: RestCallBuilder<RegisterPlanApi>,
    restRequestBuilder: RequestBuilderMod<RegisterPlanApi, CcsBaseDataModel<List<VerifyMemberInformationResponse>>>
) : BaseApiParamConfigResource<RegisterPlanApi, CcsBaseDataModel<List<VerifyMemberInformationResponse>>, VerifyMemberInformationParams>(
    RegisterPlanApi::class.java,
    restCallBuilder,
    restRequestBuilder,
    FetchAction()
) {
    /**
     * Builds the verifyMemberInformation call from the given params without sending it.
     */
    override fun apiCallForFetch(api: RegisterPlanApi, apiParam: VerifyMemberInformationParams): Call<CcsBaseDataModel<List<VerifyMemberInformationResponse>>> {
        return api.verifyMemberInformation(apiParam)
    }
}
