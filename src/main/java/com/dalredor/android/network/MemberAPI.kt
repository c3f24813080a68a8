/*
 * Retrofit interface that fetches the user's member information, optionally passing an ID token in
 * a request header.
 */
package com.dalredor.android.network

import com.dalredor.android.model.MemberInfoDataModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface MemberAPI {
    /**
     * Retrofit leaves out a header whose value is null, so calling with the default argument sends
     * no X-OIDC-IDTOKEN header.
     */
    @GET("v1.0/user/members")
    fun fetchMemberInfo(@Header("X-OIDC-IDTOKEN") idToken: String? = null): Call<MemberInfoDataModel>
}
