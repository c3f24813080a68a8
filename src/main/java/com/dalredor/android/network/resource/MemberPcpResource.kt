/*
 * Loads the family primary-care-provider collection. The API call takes no argument, so every
 * fetch sends the same request, and all other behaviour comes from the inherited base resource.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.MembersPcpCollection
import com.dalredor.android.network.FamilyPcpAPI
import com.dalredor.android.network.request.RestCallBuilder
import org.koin.core.component.KoinComponent
import retrofit2.Call

class MemberPcpResource(
    restCallBuilder: RestCallBuilder<FamilyPcpAPI>,
    restRequestBuilder: RequestBuilderMod<FamilyPcpAPI, MembersPcpCollection>
) : BaseResource<FamilyPcpAPI, MembersPcpCollection>(FamilyPcpAPI::class.java, restCallBuilder, restRequestBuilder), KoinComponent {

    override fun apiCallForFetch(api: FamilyPcpAPI, apiParam: Unit): Call<MembersPcpCollection> {
        return api.getFamilyPcp()
    }

}
