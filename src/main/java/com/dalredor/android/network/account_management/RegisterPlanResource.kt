/*
 * Wires plan registration into the shared parameterised resource, giving the base class the
 * RegisterPlanApi class, both builders and a default-constructed FetchAction.
 */
package com.dalredor.android.network.account_management

import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.api.RegisterPlanApi
import com.dalredor.android.network.account_management.request.RegisterPlanParams
import com.dalredor.android.network.account_management.response.RegisterPlanResponse
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BaseApiParamConfigResource
import com.dalredor.android.network.resource.FetchAction
import com.dalredor.android.network.resource.RequestBuilderMod
import retrofit2.Call

/**
 * RegisterPlanApi is also the API type of VerifyMemberInformationResource; this resource uses only
 * its register method.
 */
class RegisterPlanResource(
    restCallBuilder: RestCallBuilder<RegisterPlanApi>,
    restRequestBuilder: RequestBuilderMod<RegisterPlanApi, CcsBaseDataModel<RegisterPlanResponse>>
) : BaseApiParamConfigResource<RegisterPlanApi, CcsBaseDataModel<RegisterPlanResponse>, RegisterPlanParams>(
    RegisterPlanApi::class.java,
    restCallBuilder,
    restRequestBuilder,
    FetchAction()
) {
    /**
     * Returns the register call for the given params. The Retrofit Call is built here but not
     * executed.
     */
    override fun apiCallForFetch(api: RegisterPlanApi, apiParam: RegisterPlanParams): Call<CcsBaseDataModel<RegisterPlanResponse>> {
        return api.register(apiParam)
    }
}
