/*
 * Sends a fax of an ID card to a given phone number and recipient for a target member. The
 * three-argument fetch packs its values into a FaxIdCardPostModel and calls forceFetch.
 * apiCallForFetch then passes that model unchanged to the fax call. Results come out through
 * liveData, which wraps the base live data with toTransactionalLiveData.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.extensions.toTransactionalLiveData
import com.dalredor.android.model.FaxIdCardDataModel
import com.dalredor.android.model.FaxIdCardPostModel
import com.dalredor.android.network.FaxIdCardAPI
import com.dalredor.android.network.request.RestCallBuilder
import org.koin.core.component.KoinComponent
import retrofit2.Call

/**
 * With retryCount set to 0, a failed fax request is not retried.
 */
class FaxIdCardResource(
    restCallBuilder: RestCallBuilder<FaxIdCardAPI>,
    restRequestBuilder: RequestBuilderMod<FaxIdCardAPI, FaxIdCardDataModel>
) : BaseApiParamConfigResource<FaxIdCardAPI, FaxIdCardDataModel, FaxIdCardPostModel>(
    FaxIdCardAPI::class.java,
    restCallBuilder,
    restRequestBuilder,
    FetchAction(retryCount = 0)
), KoinComponent {

    override val liveData: LiveData<LiveDataResource<FaxIdCardDataModel>> =
        super.liveData.toTransactionalLiveData()

    override fun apiCallForFetch(
        api: FaxIdCardAPI,
        apiParam: FaxIdCardPostModel
    ): Call<FaxIdCardDataModel> = api.fax(
        faxIdCardPostModel = apiParam
    )

    fun fetch(
        targetMemberKey: String,
        phoneNumber: String,
        recipient: String
    ) {
        // The arguments are positional, so their order must match the FaxIdCardPostModel
        // constructor: member key, phone number, recipient.
        val faxIdCardPostModel = FaxIdCardPostModel(
            targetMemberKey,
            phoneNumber,
            recipient
        )
        forceFetch(apiParam = faxIdCardPostModel)
    }
}
