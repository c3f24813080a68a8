/*
 * Posts a member PCP selection through SelectPcpAPI. setSelectPcpParams bundles the member keys,
 * provider id and attestation flag into params and calls forceFetch. The base class then hands
 * those params to apiCallForFetch, which wraps them in a request body, and results reach observers
 * through a transactional wrapper.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.extensions.toTransactionalLiveData
import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.SelectPcpStatusCode
import com.dalredor.android.model.request.SelectMemberPcpRequestBody
import com.dalredor.android.model.request.params.SelectMemberPcpParams
import com.dalredor.android.network.SelectPcpAPI
import com.dalredor.android.network.request.RestCallBuilder
import retrofit2.Call

class SelectPcpResource(restCallBuilder: RestCallBuilder<SelectPcpAPI>, restRequestBuilder: RequestBuilderMod<SelectPcpAPI, BaseDataModel<SelectPcpStatusCode>>) :
    BaseApiParamConfigResource<SelectPcpAPI, BaseDataModel<SelectPcpStatusCode>, SelectMemberPcpParams>
    (SelectPcpAPI::class.java, restCallBuilder, restRequestBuilder, FetchAction()) {

    /**
     * Created once at construction from the base live data, and the liveData override below
     * returns this same instance.
     */
    private val transactionalLiveData: LiveData<LiveDataResource<BaseDataModel<SelectPcpStatusCode>>> = super.liveData.toTransactionalLiveData()

    override val liveData get() = transactionalLiveData

    /**
     * overrideAttestation defaults to false, so a caller must pass true explicitly to send the
     * override.
     */
    fun setSelectPcpParams(memberKeys: List<Int>, providerId: String, overrideAttestation: Boolean = false) {
        forceFetch(SelectMemberPcpParams(memberKeys, providerId, overrideAttestation))
    }

    override fun apiCallForFetch(api: SelectPcpAPI, apiParam: SelectMemberPcpParams): Call<BaseDataModel<SelectPcpStatusCode>> {
        return api.selectMemberPcp(SelectMemberPcpRequestBody(apiParam))
    }
}
