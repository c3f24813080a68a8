/*
 * Declares the Retrofit GET that returns the members visible for claim submission.
 */
package com.dalredor.android.network

import com.dalredor.android.model.submitclaim.ClaimsVisibleMembers
import retrofit2.Call
import retrofit2.http.GET

interface ClaimsVisibleMembersAPI {

    @GET("v1.0/claims/visiblemembers")
    fun getClaimsVisibleMembers(): Call<ClaimsVisibleMembers>
}
