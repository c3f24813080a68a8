/*
 * Retrofit interface that reads and updates member notifications at the same path. The GET returns
 * the whole notifications collection. The PATCH sends an update parameters body and gets back a
 * notification status code wrapped in the base data model.
 */
package com.dalredor.android.network

import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.membernotification.MemberNotificationStatusCode
import com.dalredor.android.model.membernotification.MemberNotificationsCollection
import com.dalredor.android.model.request.params.UpdateMemberNotificationParams
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

interface MemberNotificationAPI {
    // PATCH V1.0/member/notification
    @PATCH("v1.0/member/notification")
    fun updateMemberNotification(
        @Body body: UpdateMemberNotificationParams
    ): Call<BaseDataModel<MemberNotificationStatusCode>>

    @GET("v1.0/member/notification")
    fun getMemberNotifications(): Call<MemberNotificationsCollection>
}
