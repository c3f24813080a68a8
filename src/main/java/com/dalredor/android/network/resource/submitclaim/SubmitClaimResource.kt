/*
 * Submits a claim described by SubmitClaimParams and exposes the validator model returned in
 * BaseDataModel as LiveData. Its setup matches the other parameterised resources here: the API
 * class, both builders and a FetchAction with retryCount zero go to the base class.
 * apiCallForFetch names the endpoint, and liveData is replaced by its transactional form.
 */
package com.dalredor.android.network.resource.submitclaim

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.extensions.toTransactionalLiveData
import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.request.params.SubmitClaimParams
import com.dalredor.android.model.submitclaim.SubmitClaimModelValidator
import com.dalredor.android.network.SubmitClaimAPI
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BaseApiParamConfigResource
import com.dalredor.android.network.resource.FetchAction
import com.dalredor.android.network.resource.RequestBuilderMod
import retrofit2.Call

class SubmitClaimResource(restCallBuilder: RestCallBuilder<SubmitClaimAPI>,
                          restRequestBuilder: RequestBuilderMod<SubmitClaimAPI, BaseDataModel<SubmitClaimModelValidator>>) :
    BaseApiParamConfigResource<SubmitClaimAPI, BaseDataModel<SubmitClaimModelValidator>, SubmitClaimParams>(
            SubmitClaimAPI::class.java, restCallBuilder, restRequestBuilder, FetchAction(retryCount = 0)) {

    /**
     * The params pass through unchanged to submitClaim; only the Call is built here, and running
     * it is left to whoever invokes this method.
     */
    override fun apiCallForFetch(api: SubmitClaimAPI, apiParam: SubmitClaimParams): Call<BaseDataModel<SubmitClaimModelValidator>> {
        return api.submitClaim(apiParam)
    }


    // Exposes the base live data through a transactional wrapper
    override val liveData: LiveData<LiveDataResource<BaseDataModel<SubmitClaimModelValidator>>> = super.liveData.toTransactionalLiveData()

}
