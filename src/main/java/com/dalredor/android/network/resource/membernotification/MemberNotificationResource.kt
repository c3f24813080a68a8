/*
 * Fetches the member notifications collection through a Retrofit API that takes no request input.
 * The class only binds the API interface class and both builders into BaseResource and names the
 * endpoint that builds the Call.
 */
package com.dalredor.android.network.resource.membernotification

import com.dalredor.android.model.membernotification.MemberNotificationsCollection
import com.dalredor.android.network.MemberNotificationAPI
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BaseResource
import com.dalredor.android.network.resource.RequestBuilderMod
import org.koin.core.component.KoinComponent
import retrofit2.Call

class MemberNotificationResource(restCallBuilder: RestCallBuilder<MemberNotificationAPI>,
  restRequestBuilder: RequestBuilderMod<MemberNotificationAPI, MemberNotificationsCollection>) :
    BaseResource<MemberNotificationAPI, MemberNotificationsCollection>(MemberNotificationAPI::class.java,
        restCallBuilder, restRequestBuilder), KoinComponent {

    /**
     * The Unit parameter means there is no caller input, so it is ignored; the Call is only
     * created here, not executed.
     */
    override fun apiCallForFetch(api: MemberNotificationAPI, apiParam: Unit): Call<MemberNotificationsCollection> {
        return api.getMemberNotifications()
    }

}
