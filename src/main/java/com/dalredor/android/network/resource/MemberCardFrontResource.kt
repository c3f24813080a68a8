/*
 * Loads the front of a member card for one member with authenticated requests. fetch gives the
 * member id to the base class along with the IgnoreWhenDataIsAlreadySet and IgnoreWhenNotIdle
 * evaluations. apiCallForFetch then forwards that id to memberCardFront, and responses go through
 * the MemberCardResponseConverter factory rather than the base default.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.MemberCardModel
import com.dalredor.android.network.MemberCardAPI
import com.dalredor.android.network.MemberCardResponseConverter
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.FetchEval.IgnoreWhenDataIsAlreadySet
import com.dalredor.android.network.resource.FetchEval.IgnoreWhenNotIdle
import retrofit2.Call
import retrofit2.Converter

class MemberCardFrontResource(
    restCallBuilder: RestCallBuilder<MemberCardAPI>,
    restRequestBuilder: RequestBuilderMod<MemberCardAPI, MemberCardModel>
) : BaseApiParamConfigResource<MemberCardAPI, MemberCardModel, String>(
    apiServiceClass = MemberCardAPI::class.java,
    restCallBuilder = restCallBuilder,
    restRequestBuilder = restRequestBuilder,
    fetchAction = FetchAction(fetchType = FetchType.AUTHENTICATED)
) {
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
    ): Call<MemberCardModel> {
        return api.memberCardFront(apiParam)
    }

    /**
     * Matches the converter used by MemberCardBackResource, so front and back responses decode
     * into MemberCardModel identically.
     */
    override fun getConverterFactory(): Converter.Factory = MemberCardResponseConverter.getFactory()

}
