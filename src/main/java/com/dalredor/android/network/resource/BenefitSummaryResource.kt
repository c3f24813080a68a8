/*
 * Loads the benefit summary from BenefitSummariesAPI without parameters and exposes it both as the
 * raw ApiDataModel resource and, through liveDataBenefitSummary, as a resource of the inner
 * BenefitSummary.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.transformData
import com.dalredor.android.model.ApiDataModel
import com.dalredor.android.model.BenefitSummary
import com.dalredor.android.network.BenefitSummariesAPI
import com.dalredor.android.network.request.RestCallBuilder
import retrofit2.Call

class BenefitSummaryResource(
        restCallBuilder: RestCallBuilder<BenefitSummariesAPI>,
        restRequestBuilder: RequestBuilderMod<BenefitSummariesAPI,
                ApiDataModel<BenefitSummary>>) :
        BaseResource<BenefitSummariesAPI, ApiDataModel<BenefitSummary>>(
                BenefitSummariesAPI::class.java, restCallBuilder, restRequestBuilder) {

    /**
     * Recomputed only while observed; each emission goes through transformData with the nested
     * BenefitSummary, which is null when either the model or its data is missing.
     */
    val liveDataBenefitSummary: LiveData<LiveDataResource<BenefitSummary>> =
            liveData.map {
                it.transformData(it.data?.data)
            }

    override fun apiCallForFetch(api: BenefitSummariesAPI, apiParam: Unit)
            : Call<ApiDataModel<BenefitSummary>> = api.benefitSummaries()
}
