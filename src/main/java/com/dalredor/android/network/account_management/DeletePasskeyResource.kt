/*
 * Wires passkey deletion into the shared parameterised resource, passing the PasskeyApi class,
 * both builders and a default-constructed FetchAction to the base class.
 */
package com.dalredor.android.network.account_management

import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.api.PasskeyApi
import com.dalredor.android.network.account_management.request.DeletePasskeyParams
import com.dalredor.android.network.account_management.response.DeletePasskeyResponse
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BaseApiParamConfigResource
import com.dalredor.android.network.resource.FetchAction
import com.dalredor.android.network.resource.RequestBuilderMod
import retrofit2.Call

/**
 * Shares PasskeyApi with GetPasskeyResource. Only the params type, the response type and the
 * endpoint method chosen in apiCallForFetch differ between the two.
 */
class DeletePasskeyResource(
    restCallBuilder: RestCallBuilder<PasskeyApi>,
    restRequestBuilder: RequestBuilderMod<PasskeyApi, CcsBaseDataModel<DeletePasskeyResponse>>,
) : BaseApiParamConfigResource<PasskeyApi, CcsBaseDataModel<DeletePasskeyResponse>, DeletePasskeyParams>(
    PasskeyApi::class.java,
    restCallBuilder,
    restRequestBuilder,
    FetchAction()
) {
    /**
     * Returns the unsent Retrofit Call for deletePasskey, built from the supplied api and params
     * as given.
     */
    override fun apiCallForFetch(
        api: PasskeyApi,
        apiParam: DeletePasskeyParams
    ): Call<CcsBaseDataModel<DeletePasskeyResponse>> {
        return api.deletePasskey(apiParam)
    }
}
