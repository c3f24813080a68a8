/*
 * Wires passkey lookup into the shared parameterised resource with the PasskeyApi class, both
 * builders and a default-constructed FetchAction.
 */
package com.dalredor.android.network.account_management

import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.api.PasskeyApi
import com.dalredor.android.network.account_management.request.GetPasskeyParams
import com.dalredor.android.network.account_management.response.GetPasskeyResponse
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BaseApiParamConfigResource
import com.dalredor.android.network.resource.FetchAction
import com.dalredor.android.network.resource.RequestBuilderMod
import retrofit2.Call

/**
 * The response type is a list of GetPasskeyResponse inside CcsBaseDataModel, so the request
 * builder passed in must be typed for that list, not for a single item.
 */
class GetPasskeyResource(
    restCallBuilder: RestCallBuilder<PasskeyApi>,
    restRequestBuilder: RequestBuilderMod<PasskeyApi, CcsBaseDataModel<List<GetPasskeyResponse>>>,
) : BaseApiParamConfigResource<PasskeyApi, CcsBaseDataModel<List<GetPasskeyResponse>>, GetPasskeyParams>(
    PasskeyApi::class.java,
    restCallBuilder,
    restRequestBuilder,
    FetchAction()
) {
    /**
     * Builds the getPasskey call from the given params but does not send it.
     */
    override fun apiCallForFetch(
        api: PasskeyApi,
        apiParam: GetPasskeyParams
    ): Call<CcsBaseDataModel<List<GetPasskeyResponse>>> {
        return api.getPasskey(apiParam)
    }
}
