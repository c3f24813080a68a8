/*
 * Builds a memberCardFront call for a member key fixed at construction. create passes that key to
 * whatever MemberCardAPI instance it receives and holds nothing else.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.MemberCardModel
import com.dalredor.android.network.MemberCardAPI
import com.dalredor.android.network.request.ApiCallFactoryInterface
import org.koin.core.component.KoinComponent
import retrofit2.Call

class MemberCardFrontParams(
    private val targetMemberKey: String
) : ApiCallFactoryInterface<MemberCardAPI, MemberCardModel>, KoinComponent {
    override fun create(api: MemberCardAPI): Call<MemberCardModel> =
        api.memberCardFront(memberKey = targetMemberKey)
}
