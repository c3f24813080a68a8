/*
 * Wraps the RelSurveyApi save call as a resource that takes a parameter. The base class receives
 * the api class, both builders and a FetchAction, and passes each RelSurveyParams value to
 * apiCallForFetch. Results reach observers only through a transactional wrapper around the base
 * live data.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.extensions.toTransactionalLiveData
import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.accountsettings.relsurvey.RelSurveySaveResponse
import com.dalredor.android.model.request.params.RelSurveyParams
import com.dalredor.android.network.RelSurveyApi
import com.dalredor.android.network.request.RestCallBuilder
import retrofit2.Call

class SaveRelSurveyResource(restCallBuilder: RestCallBuilder<RelSurveyApi>, restRequestBuilder: RequestBuilderMod<RelSurveyApi, BaseDataModel<RelSurveySaveResponse>>)
    : BaseApiParamConfigResource<RelSurveyApi, BaseDataModel<RelSurveySaveResponse>, RelSurveyParams>
(RelSurveyApi::class.java, restCallBuilder, restRequestBuilder, FetchAction()) {
    override fun apiCallForFetch(api: RelSurveyApi, apiParam: RelSurveyParams): Call<BaseDataModel<RelSurveySaveResponse>> {
        return api.save(apiParam)
    }

    /**
     * Built once at construction from the base live data, so every read of liveData returns this
     * same wrapped instance rather than a new one.
     */
    private val transactionalLiveData: LiveData<LiveDataResource<BaseDataModel<RelSurveySaveResponse>>> = super.liveData.toTransactionalLiveData()

    override val liveData: LiveData<LiveDataResource<BaseDataModel<RelSurveySaveResponse>>> get() {
        return transactionalLiveData
    }
}
