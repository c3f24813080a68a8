/*
 * Fetches the member ids for member cards with a call that takes no parameter, so it extends
 * BaseResource with Unit as the API parameter. fetchAction sets retryCount to 0 and leaves the
 * fetch type at the FetchAction default.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.MemberCardMemberIdsDataModel
import com.dalredor.android.network.MemberCardAPI
import com.dalredor.android.network.request.RestCallBuilder
import retrofit2.Call

class MemberCardVisibleMembersResource (
    restCallBuilder: RestCallBuilder<MemberCardAPI>,
    restRequestBuilder: RequestBuilderMod<MemberCardAPI, MemberCardMemberIdsDataModel>
) : BaseResource<MemberCardAPI, MemberCardMemberIdsDataModel>(
    apiServiceClass = MemberCardAPI::class.java,
    restCallBuilder = restCallBuilder,
    restRequestBuilder = restRequestBuilder,
    fetchAction = FetchAction(retryCount = 0)
) {
    override fun apiCallForFetch(api: MemberCardAPI, apiParam: Unit): Call<MemberCardMemberIdsDataModel> {
        return api.memberIds()
    }

}
