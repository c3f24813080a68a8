/*
 * Sets a selected plan through SelectPlanAPI, with an Int member key as the request parameter.
 * setSelectedPlan starts the fetch, and the base class routes the key to apiCallForFetch.
 * Observers see the result through a transactional wrapper built once from the base live data.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.extensions.toTransactionalLiveData
import com.dalredor.android.model.SelectPlanDataModel
import com.dalredor.android.model.SetSelectedPlanRequestBody
import com.dalredor.android.network.SelectPlanAPI
import com.dalredor.android.network.request.RestCallBuilder
import retrofit2.Call

class SelectPlanResource(restCallBuilder: RestCallBuilder<SelectPlanAPI>, restRequestBuilder: RequestBuilderMod<SelectPlanAPI, SelectPlanDataModel>)
    : BaseApiParamConfigResource<SelectPlanAPI, SelectPlanDataModel, Int>(SelectPlanAPI::class.java, restCallBuilder,
    restRequestBuilder, FetchAction()) {

    private val transactionalLiveData: LiveData<LiveDataResource<SelectPlanDataModel>> = super.liveData.toTransactionalLiveData()

    override val liveData: LiveData<LiveDataResource<SelectPlanDataModel>> get() {
        return transactionalLiveData
    }

    /**
     * Unlike the PCP resource, this goes through fetch with FetchEval.IgnoreWhenNotIdle rather
     * than through forceFetch.
     */
    fun setSelectedPlan(memberKey: Int) {
        fetch(memberKey, FetchEval.IgnoreWhenNotIdle)
    }

    /**
     * The key is wrapped in a request body instead of being sent as a bare value.
     */
    override fun apiCallForFetch(api: SelectPlanAPI, apiParam: Int): Call<SelectPlanDataModel> {
        return api.selectPlan(SetSelectedPlanRequestBody(apiParam))
    }
}
