/*
 * Loads the MemberCardAltDataModel for one member with authenticated requests. fetch passes the
 * member id as the API parameter together with the IgnoreWhenDataIsAlreadySet and
 * IgnoreWhenNotIdle evaluations. The base class later calls apiCallForFetch, which forwards the id
 * to memberCardAlt.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.MemberCardAltDataModel
import com.dalredor.android.network.MemberCardAPI
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.FetchEval.IgnoreWhenDataIsAlreadySet
import com.dalredor.android.network.resource.FetchEval.IgnoreWhenNotIdle
import retrofit2.Call

class MemberCardAltResource(
    restCallBuilder: RestCallBuilder<MemberCardAPI>,
    restRequestBuilder: RequestBuilderMod<MemberCardAPI, MemberCardAltDataModel>
) : BaseApiParamConfigResource<MemberCardAPI, MemberCardAltDataModel, String>(
    apiServiceClass = MemberCardAPI::class.java,
    restCallBuilder = restCallBuilder,
    restRequestBuilder = restRequestBuilder,
    fetchAction = FetchAction(fetchType = FetchType.AUTHENTICATED),
) {
    /**
     * One instance holds one member's data, which is why MemberCardsAltResource keeps a separate
     * instance per member key.
     */
    fun fetch(memberId: String) {
        fetch(
            apiParam = memberId,
            IgnoreWhenDataIsAlreadySet,
            IgnoreWhenNotIdle
        )
    }

    override fun apiCallForFetch(
        api: MemberCardAPI,
        apiParam: String
    ): Call<MemberCardAltDataModel> {
        return api.memberCardAlt(apiParam)
    }
}
