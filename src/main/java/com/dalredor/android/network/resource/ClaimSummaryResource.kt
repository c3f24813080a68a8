/*
 * Loads the claims summary from ClaimsAPI without parameters and exposes it both as the raw
 * ClaimsSummaryDataModel resource and, through liveDataClaimsSummary, as a resource of the inner
 * ClaimsSummary.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.transformData
import com.dalredor.android.model.ClaimsSummary
import com.dalredor.android.model.ClaimsSummaryDataModel
import com.dalredor.android.network.ClaimsAPI
import com.dalredor.android.network.request.RestCallBuilder
import retrofit2.Call

class ClaimSummaryResource(
        restCallBuilder: RestCallBuilder<ClaimsAPI>,
        restRequestBuilder: RequestBuilderMod<ClaimsAPI, ClaimsSummaryDataModel>
) : BaseResource<ClaimsAPI, ClaimsSummaryDataModel>(ClaimsAPI::class.java, restCallBuilder,
        restRequestBuilder) {

    /**
     * Recomputed only while observed; each emission goes through transformData with the nested
     * ClaimsSummary, which is null when the model or its data is absent.
     */
    val liveDataClaimsSummary: LiveData<LiveDataResource<ClaimsSummary>> =
            liveData.map {
                it.transformData(it.data?.data)
            }

    /**
     * The call takes no arguments, so the Unit parameter is ignored.
     */
    override fun apiCallForFetch(api: ClaimsAPI, apiParam: Unit): Call<ClaimsSummaryDataModel> = api.claimsSummary()
}
