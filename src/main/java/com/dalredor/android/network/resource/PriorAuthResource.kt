/*
 * Declares the resource that fetches every prior (pre-approval) authorization episode as one
 * EpisodeCollection, with no request parameters.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.EpisodeCollection
import com.dalredor.android.network.PreApprovalApi
import com.dalredor.android.network.request.RestCallBuilder
import org.koin.core.component.KoinComponent
import retrofit2.Call

/**
 * Prior (pre approval) authorization.
 */

class PriorAuthResource(
        restCallBuilder: RestCallBuilder<PreApprovalApi>,
        restRequestBuilder: RequestBuilderMod<PreApprovalApi, EpisodeCollection>
) : BaseResource<PreApprovalApi, EpisodeCollection>(PreApprovalApi::class.java, restCallBuilder, restRequestBuilder),
        KoinComponent {
  /**
   * The Unit parameter means callers supply nothing, and every fetch issues the same
   * getAllPriorAuths call.
   */
  override fun apiCallForFetch(api: PreApprovalApi, apiParam: Unit): Call<EpisodeCollection> = api.getAllPriorAuths()
}
