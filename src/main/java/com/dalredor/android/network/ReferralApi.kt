/*
 * Declares the Retrofit GET that fetches the member's referrals as an EpisodeCollection.
 */
package com.dalredor.android.network

import com.dalredor.android.model.EpisodeCollection
import retrofit2.Call
import retrofit2.http.GET

interface ReferralApi {
    @GET("v1.0/member/referral")
    fun getReferrals(): Call<EpisodeCollection>
}
