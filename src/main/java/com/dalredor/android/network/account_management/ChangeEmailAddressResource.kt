/*
 * Binds the change-email-address endpoint to the shared parameterised resource. The constructor
 * gives the base class the ChangeEmailApi class, both injected builders and a default-constructed
 * FetchAction. The single override turns a ChangeEmailParams into its Retrofit call.
 */
package com.dalredor.android.network.account_management

import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.api.ChangeEmailApi
import com.dalredor.android.network.account_management.request.ChangeEmailParams
import com.dalredor.android.network.account_management.response.ChangeEmailResponse
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BaseApiParamConfigResource
import com.dalredor.android.network.resource.FetchAction
import com.dalredor.android.network.resource.RequestBuilderMod
import retrofit2.Call

class ChangeEmailAddressResource(
    restCallBuilder: RestCallBuilder<ChangeEmailApi>,
    restRequestBuilder: RequestBuilderMod<ChangeEmailApi, CcsBaseDataModel<ChangeEmailResponse>>
) : BaseApiParamConfigResource<ChangeEmailApi, CcsBaseDataModel<ChangeEmailResponse>, ChangeEmailParams>(
    ChangeEmailApi::class.java,
    restCallBuilder,
    restRequestBuilder,
    FetchAction()
) {
    /**
     * Only builds the Retrofit Call from the given api instance. Retrofit does not send the
     * request until the call is executed or enqueued.
     */
    override fun apiCallForFetch(api: ChangeEmailApi, apiParam: ChangeEmailParams): Call<CcsBaseDataModel<ChangeEmailResponse>> {
        return api.changeEmailAddress(apiParam)
    }
}
