/*
 * Retrofit interface with a single parameterless GET call that returns the members' PCP collection
 * from the family endpoint.
 */
package com.dalredor.android.network

import com.dalredor.android.model.MembersPcpCollection
import retrofit2.Call
import retrofit2.http.GET

interface FamilyPcpAPI {
    @GET("v1.0/member/pcp/family")
    fun getFamilyPcp() : Call<MembersPcpCollection>
}
