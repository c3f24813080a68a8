/*
 * Connects the delete-account endpoint to the shared parameterised resource, giving the base class
 * the DeleteAccountApi class, the two injected builders and a default-constructed FetchAction. The
 * base class's generic arguments tie the params, API and wrapped response together, so the
 * override below must return exactly that response type.
 */
package com.dalredor.android.network.account_management

import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.api.DeleteAccountApi
import com.dalredor.android.network.account_management.request.DeleteAccountParams
import com.dalredor.android.network.account_management.response.DeleteAccountResponse
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BaseApiParamConfigResource
import com.dalredor.android.network.resource.FetchAction
import com.dalredor.android.network.resource.RequestBuilderMod
import retrofit2.Call

class DeleteAccountResource(
    restCallBuilder: RestCallBuilder<DeleteAccountApi>,
    restRequestBuilder: RequestBuilderMod<DeleteAccountApi, CcsBaseDataModel<DeleteAccountResponse>>,
) : BaseApiParamConfigResource<DeleteAccountApi, CcsBaseDataModel<DeleteAccountResponse>, DeleteAccountParams>(
    DeleteAccountApi::class.java,
    restCallBuilder,
    restRequestBuilder,
    FetchAction()
) {
    /**
     * Forwards the params unchanged to deleteAccount and returns the Retrofit Call without sending
     * it.
     */
    override fun apiCallForFetch(
        api: DeleteAccountApi,
        apiParam: DeleteAccountParams
    ): Call<CcsBaseDataModel<DeleteAccountResponse>> {
        return api.deleteAccount(apiParam)
    }
}
