/*
 * Retrofit interface for member card data. memberIds lists the visible members and needs no
 * argument. The other three calls each take a member key, which is placed in the URL path, and
 * fetch that member's card front, back or fallback form.
 */
package com.dalredor.android.network

import com.dalredor.android.model.MemberCardAltDataModel
import com.dalredor.android.model.MemberCardMemberIdsDataModel
import com.dalredor.android.model.MemberCardModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface MemberCardAPI {

    /**
     * Retrofit URL-encodes memberKey before it replaces {targetMemberKey}, so characters such as a
     * slash stay inside one path segment. Front and back both parse into MemberCardModel.
     */
    @GET("v2.0/membercard/{targetMemberKey}/front")
    fun memberCardFront(@Path("targetMemberKey") memberKey: String): Call<MemberCardModel>

    @GET("v2.0/membercard/{targetMemberKey}/back")
    fun memberCardBack(@Path("targetMemberKey") memberKey: String): Call<MemberCardModel>

    @GET("v2.0/membercard/visiblemembers")
    fun memberIds(): Call<MemberCardMemberIdsDataModel>

    @GET("v2.0/membercard/{targetMemberKey}/fallback")
    fun memberCardAlt(@Path("targetMemberKey") memberKey: String): Call<MemberCardAltDataModel>
}
