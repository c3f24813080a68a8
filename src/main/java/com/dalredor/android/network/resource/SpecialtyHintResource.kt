/*
 * Fetches specialty hints for a search term through SpecialtyHintAPI. fetch(searchTerm)
 * force-fetches with the term as the parameter, and apiCallForFetch wraps the term in a request
 * body. Observers read a mapped stream that holds only the inner hint collection.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.transformData
import com.dalredor.android.model.HintsSpecialtyRequestBody
import com.dalredor.android.model.SpecialtyHintCollection
import com.dalredor.android.model.SpecialtyHintDataModel
import com.dalredor.android.network.SpecialtyHintAPI
import com.dalredor.android.network.request.RestCallBuilder
import org.koin.core.component.KoinComponent
import retrofit2.Call

class SpecialtyHintResource(restCallBuilder: RestCallBuilder<SpecialtyHintAPI>, restRequestBuilder: RequestBuilderMod<SpecialtyHintAPI, SpecialtyHintDataModel>) :
    BaseApiParamConfigResource<SpecialtyHintAPI, SpecialtyHintDataModel, String>(SpecialtyHintAPI::class.java, restCallBuilder, restRequestBuilder, FetchAction()), KoinComponent {

    /**
     * Maps each resource from the base mediator through transformData with it.data?.data. The
     * collection passed on is therefore null when either the response model or its inner data is
     * absent.
     */
    val liveDataSpecialtyHintCollection : LiveData<LiveDataResource<SpecialtyHintCollection>> =
        _mediatorliveDataResource.map {it.transformData(it.data?.data)}

    fun fetch(searchTerm: String) = forceFetch(searchTerm)

    override fun apiCallForFetch(api: SpecialtyHintAPI, apiParam: String): Call<SpecialtyHintDataModel> {
        return api.getHints(HintsSpecialtyRequestBody(apiParam))
    }
}
