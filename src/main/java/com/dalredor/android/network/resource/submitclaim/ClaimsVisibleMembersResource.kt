/*
 * Loads the members visible for claim submission through a parameterless Retrofit call and leaves
 * the request lifecycle to BaseResource. Implementing KoinComponent lets the class resolve Koin
 * dependencies.
 */
package com.dalredor.android.network.resource.submitclaim

import com.dalredor.android.model.submitclaim.ClaimsVisibleMembers
import com.dalredor.android.network.ClaimsVisibleMembersAPI
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BaseResource
import com.dalredor.android.network.resource.RequestBuilderMod
import org.koin.core.component.KoinComponent
import retrofit2.Call

class ClaimsVisibleMembersResource(restCallBuilder: RestCallBuilder<ClaimsVisibleMembersAPI>,
        restRequestBuilder: RequestBuilderMod<ClaimsVisibleMembersAPI, ClaimsVisibleMembers>) :
        BaseResource<ClaimsVisibleMembersAPI, ClaimsVisibleMembers>(ClaimsVisibleMembersAPI::class.java,
                restCallBuilder, restRequestBuilder), KoinComponent {

    /**
     * apiParam is Unit and unused; the method only builds the Call from getClaimsVisibleMembers
     * without running it.
     */
    override fun apiCallForFetch(api: ClaimsVisibleMembersAPI, apiParam: Unit): Call<ClaimsVisibleMembers> {
        return api.getClaimsVisibleMembers()
    }

}
