/*
 * Loads one claim's details from ClaimsAPI, using the claim id string as the fetch parameter.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.ClaimDetailDataModel
import com.dalredor.android.network.ClaimsAPI
import com.dalredor.android.network.request.RestCallBuilder
import retrofit2.Call

class ClaimDetailsResource(
        restCallBuilder: RestCallBuilder<ClaimsAPI>,
        restRequestBuilder: RequestBuilderMod<ClaimsAPI, ClaimDetailDataModel>)
    : BaseApiParamConfigResource<ClaimsAPI, ClaimDetailDataModel, String>(ClaimsAPI::class.java,
        restCallBuilder, restRequestBuilder) {

    /**
     * Forces a fetch only when claimId differs from the loaded claim's id; with nothing loaded the
     * id is null, so any id fetches. With "A" loaded, fetch("A") does nothing and fetch("B")
     * refetches.
     */
    fun fetch(claimId: String) {
        if (claimId != liveData.value?.data?.data?.id) forceFetch(claimId)
    }

    override fun apiCallForFetch(api: ClaimsAPI, apiParam: String)
            : Call<ClaimDetailDataModel> = api.claimDetails(apiParam)
}
