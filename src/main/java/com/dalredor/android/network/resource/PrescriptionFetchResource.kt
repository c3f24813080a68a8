/*
 * Loads the prescription list. It overrides the plain fetch to pass the base fetch two conditions:
 * one built from whether the loaded data is unexpired, and IgnoreWhenNotIdle.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.PrescriptionListDataModel
import com.dalredor.android.network.PrescriptionListAPI
import com.dalredor.android.network.request.RestCallBuilder
import org.koin.core.component.KoinComponent
import retrofit2.Call

class PrescriptionFetchResource(
        restCallBuilder: RestCallBuilder<PrescriptionListAPI>,
        restRequestBuilder: RequestBuilderMod<PrescriptionListAPI, PrescriptionListDataModel>
) : BaseResource<PrescriptionListAPI, PrescriptionListDataModel>(PrescriptionListAPI::class.java, restCallBuilder, restRequestBuilder), KoinComponent {
    override fun fetch() {
        fetch(
                FetchEval.IgnoreEval(
                        { liveData.value?.data?.notExpired() ?: false }
                ),
                FetchEval.IgnoreWhenNotIdle
        )
    }

    override fun apiCallForFetch(api: PrescriptionListAPI, apiParam: Unit): Call<PrescriptionListDataModel> {
        return api.prescriptionList()
    }
}
