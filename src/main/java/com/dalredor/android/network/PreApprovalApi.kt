/*
 * Retrofit interface with a single GET call that returns all prior authorizations as an episode
 * collection.
 */
package com.dalredor.android.network

import com.dalredor.android.model.EpisodeCollection
import retrofit2.Call
import retrofit2.http.GET

interface PreApprovalApi {
    @GET("v1.0/member/priorauth")
    fun getAllPriorAuths(): Call<EpisodeCollection>
}
