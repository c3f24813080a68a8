/*
 * Loads the details of one prescription, with the string ID passed through as the API parameter.
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.PrescriptionDetailsDataModel
import com.dalredor.android.network.PrescriptionDetailsAPI
import com.dalredor.android.network.request.RestCallBuilder
import org.koin.core.component.KoinComponent
import retrofit2.Call

class PrescriptionDetailsResource(
        restCallBuilder: RestCallBuilder<PrescriptionDetailsAPI>,
        restRequestBuilder: RequestBuilderMod<PrescriptionDetailsAPI, PrescriptionDetailsDataModel>
) : BaseApiParamConfigResource<PrescriptionDetailsAPI, PrescriptionDetailsDataModel, String>(PrescriptionDetailsAPI::class.java, restCallBuilder, restRequestBuilder), KoinComponent {
    override fun apiCallForFetch(api: PrescriptionDetailsAPI, apiParam: String): Call<PrescriptionDetailsDataModel> {
        return api.prescriptionDetails(apiParam)
    }

    fun fetch(prescriptionId: String) {
        // The fetch is skipped only when the loaded ID matches. With nothing loaded, null is
        // unequal to the ID, so a request is forced. For example, with 'a' loaded, fetch('a') does
        // nothing and fetch('b') refetches.
        val diffId = liveData.value?.data?.data?.id != prescriptionId
        if (diffId) {
            forceFetch(prescriptionId)
        }
    }
}
