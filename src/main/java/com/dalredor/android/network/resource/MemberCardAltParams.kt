/*
 * Builds a memberCardAlt call for a member key fixed at construction: create ignores any other
 * state and passes that key to whichever MemberCardAPI instance it receives.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.MemberCardAltDataModel
import com.dalredor.android.network.MemberCardAPI
import com.dalredor.android.network.request.ApiCallFactoryInterface
import org.koin.core.component.KoinComponent
import retrofit2.Call

class MemberCardAltParams(
    private val targetMemberKey: String
) : ApiCallFactoryInterface<MemberCardAPI, MemberCardAltDataModel>, KoinComponent {
    override fun create(api: MemberCardAPI): Call<MemberCardAltDataModel> =
        api.memberCardAlt(memberKey = targetMemberKey)
}
