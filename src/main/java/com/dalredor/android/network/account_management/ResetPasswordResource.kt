/*
 * Wires the reset-password endpoint into the shared parameterised resource with the
 * ResetPasswordApi class, both builders and a default-constructed FetchAction, whereas
 * RecoverAccountResource sets its fetchType explicitly.
 */
package com.dalredor.android.network.account_management

import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.api.ResetPasswordApi
import com.dalredor.android.network.account_management.request.ResetPasswordParams
import com.dalredor.android.network.account_management.response.ResetPasswordResponse
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BaseApiParamConfigResource
import com.dalredor.android.network.resource.FetchAction
import com.dalredor.android.network.resource.RequestBuilderMod
import retrofit2.Call

class ResetPasswordResource(
    restCallBuilder: RestCallBuilder<ResetPasswordApi>,
    restRequestBuilder: RequestBuilderMod<ResetPasswordApi, CcsBaseDataModel<ResetPasswordResponse>>
) : BaseApiParamConfigResource<ResetPasswordApi, CcsBaseDataModel<ResetPasswordResponse>, ResetPasswordParams>(
    ResetPasswordApi::class.java,
    restCallBuilder,
    restRequestBuilder,
    FetchAction()
) {
    /**
     * Passes the params straight to resetPassword and returns the resulting unsent Retrofit Call.
     * No validation or transformation of the params happens here.
     */
    override fun apiCallForFetch(api: ResetPasswordApi, apiParam: ResetPasswordParams): Call<CcsBaseDataModel<ResetPasswordResponse>> {
        return api.resetPassword(apiParam)
    }
}
