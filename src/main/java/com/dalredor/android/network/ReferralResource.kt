/*
 * Adapts ReferralApi to BaseResource so referrals can be fetched through the shared resource
 * machinery. The class passes the API interface class and both injected builders up to
 * BaseResource, and supplies only the call to make.
 */
package com.dalredor.android.network

import com.dalredor.android.model.EpisodeCollection
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BaseResource
import com.dalredor.android.network.resource.RequestBuilderMod
import org.koin.core.component.KoinComponent
import retrofit2.Call

class ReferralResource(
    restCallBuilder: RestCallBuilder<ReferralApi>,
    restRequestBuilder: RequestBuilderMod<ReferralApi, EpisodeCollection>
) : BaseResource<ReferralApi, EpisodeCollection>(
    ReferralApi::class.java,
    restCallBuilder,
    restRequestBuilder
), KoinComponent {

    /**
     * apiParam is Unit because the referral endpoint takes no arguments; the override only picks
     * which API call to return.
     */
    override fun apiCallForFetch(api: ReferralApi, apiParam: Unit): Call<EpisodeCollection> {
        return api.getReferrals()
    }
}
