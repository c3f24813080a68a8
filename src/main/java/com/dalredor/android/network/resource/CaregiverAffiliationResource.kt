/*
 * Sends a ProviderAffiliationRequestBody to CaregiverAffiliationAPI and exposes the caregiver
 * affiliation collection it returns. The request body is the fetch parameter, and the published
 * LiveData is the base stream passed through toTransactionalLiveData.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.extensions.toTransactionalLiveData
import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.CaregiverAffiliationCollection
import com.dalredor.android.model.request.params.ProviderAffiliationRequestBody
import com.dalredor.android.network.CaregiverAffiliationAPI
import com.dalredor.android.network.request.RestCallBuilder
import retrofit2.Call

/**
 * FetchAction(retryCount = 0) supplies the count that getRestRequestBuilder hands to
 * RestRequestRetry.
 */
class CaregiverAffiliationResource(
        restCallBuilder: RestCallBuilder<CaregiverAffiliationAPI>,
        restRequestBuilder: RequestBuilderMod<CaregiverAffiliationAPI,
                BaseDataModel<CaregiverAffiliationCollection>>) :
        BaseApiParamConfigResource<CaregiverAffiliationAPI,
                BaseDataModel<CaregiverAffiliationCollection>, ProviderAffiliationRequestBody>(
                CaregiverAffiliationAPI::class.java, restCallBuilder, restRequestBuilder,
                FetchAction(retryCount = 0)) {

    /**
     * Observers and isDataValid read this derived stream, while setData still writes to the
     * underlying mediator.
     */
    override val liveData: LiveData<LiveDataResource<BaseDataModel<CaregiverAffiliationCollection>>> =
            super.liveData.toTransactionalLiveData()

    override fun apiCallForFetch(
            api: CaregiverAffiliationAPI,
            apiParam: ProviderAffiliationRequestBody
    ): Call<BaseDataModel<CaregiverAffiliationCollection>> =
            api.getCaregiverAffiliationData(apiParam)
}
