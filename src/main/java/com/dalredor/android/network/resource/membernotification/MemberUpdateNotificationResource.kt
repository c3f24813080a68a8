/*
 * Sends a member notification update built from UpdateMemberNotificationParams and exposes the
 * typed status-code response as LiveData. The constructor hands the API class, both builders and a
 * FetchAction with retryCount set to zero to the base class. apiCallForFetch turns each params
 * object into a Retrofit Call. The liveData override replaces the base stream with its
 * transactional form.
 */
package com.dalredor.android.network.resource.membernotification

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.extensions.toTransactionalLiveData
import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.membernotification.MemberNotificationStatusCode
import com.dalredor.android.model.request.params.UpdateMemberNotificationParams
import com.dalredor.android.network.MemberNotificationAPI
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.resource.BaseApiParamConfigResource
import com.dalredor.android.network.resource.FetchAction
import com.dalredor.android.network.resource.RequestBuilderMod
import retrofit2.Call

class MemberUpdateNotificationResource(
        restCallBuilder: RestCallBuilder<MemberNotificationAPI>,
        restRequestBuilder: RequestBuilderMod<MemberNotificationAPI, BaseDataModel<MemberNotificationStatusCode>>
)
:
        BaseApiParamConfigResource<MemberNotificationAPI, BaseDataModel<MemberNotificationStatusCode>, UpdateMemberNotificationParams>(
                MemberNotificationAPI::class.java, restCallBuilder, restRequestBuilder, FetchAction(retryCount = 0)) {

    /**
     * The params object is passed unchanged as the single argument of updateMemberNotification,
     * and the returned Call is not yet executed.
     */
    override fun apiCallForFetch(api: MemberNotificationAPI, apiParam: UpdateMemberNotificationParams): Call<BaseDataModel<MemberNotificationStatusCode>> {
        return api.updateMemberNotification(apiParam)
    }


    // Exposes the base live data through a transactional wrapper
    override val liveData: LiveData<LiveDataResource<BaseDataModel<MemberNotificationStatusCode>>> = super.liveData.toTransactionalLiveData()

}
