/*
 * Creates a claim draft from CreateClaimParams and publishes the BaseDataModel<CreateClaimDraft>
 * result as LiveData. The base resource receives the API class, both builders and a FetchAction
 * with retryCount zero. This class picks the endpoint that builds the Call and swaps the exposed
 * liveData for a transactional wrapper over the base stream.
 */
package com.dalredor.android.network.resource.submitclaim

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.extensions.toTransactionalLiveData
import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.request.params.CreateClaimParams
import com.dalredor.android.model.submitclaim.CreateClaimDraft
import com.dalredor.android.network.CreateClaimAPI
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BaseApiParamConfigResource
import com.dalredor.android.network.resource.FetchAction
import com.dalredor.android.network.resource.RequestBuilderMod
import retrofit2.Call

class CreateClaimResource(restCallBuilder: RestCallBuilder<CreateClaimAPI>,
                          restRequestBuilder: RequestBuilderMod<CreateClaimAPI, BaseDataModel<CreateClaimDraft>>) :
        BaseApiParamConfigResource<CreateClaimAPI, BaseDataModel<CreateClaimDraft>, CreateClaimParams>(
                CreateClaimAPI::class.java, restCallBuilder, restRequestBuilder, FetchAction(retryCount = 0)) {

    /**
     * Each invocation builds a new, unexecuted Call that passes the given params straight to
     * createClaim.
     */
    override fun apiCallForFetch(api: CreateClaimAPI, apiParam: CreateClaimParams): Call<BaseDataModel<CreateClaimDraft>> {
        return api.createClaim(apiParam)
    }


    // Exposes the base live data through a transactional wrapper
    override val liveData: LiveData<LiveDataResource<BaseDataModel<CreateClaimDraft>>> = super.liveData.toTransactionalLiveData()

}
