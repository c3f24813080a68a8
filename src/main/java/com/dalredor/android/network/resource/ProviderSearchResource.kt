/*
 * Searches for providers either by provider name or by specialty, depending on the hint the user
 * picked. The fetch method wraps the hint, location and filters into ProviderSearchParams and
 * passes them to forceFetch. apiCallForFetch then chooses the matching API endpoint.
 * searchLiveData unwraps the response's inner ProviderCollection for observers.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.transformData
import com.dalredor.android.model.AbstractHintModel
import com.dalredor.android.model.LocationHint
import com.dalredor.android.model.ProviderCollection
import com.dalredor.android.model.ProviderCollectionDataModel
import com.dalredor.android.model.ProviderHint
import com.dalredor.android.model.ProviderNameSearchRequestBody
import com.dalredor.android.model.ProviderSearchParams
import com.dalredor.android.model.ProviderSpecialtySearchRequestBody
import com.dalredor.android.model.SpecialtyHint
import com.dalredor.android.network.SearchAPI
import com.dalredor.android.network.request.RestCallBuilder
import retrofit2.Call

class ProviderSearchResource(
        restCallBuilder: RestCallBuilder<SearchAPI>,
        restRequestBuilder: RequestBuilderMod<SearchAPI, ProviderCollectionDataModel>
) : BaseApiParamConfigResource<SearchAPI, ProviderCollectionDataModel, ProviderSearchParams>(SearchAPI::class.java, restCallBuilder, restRequestBuilder, FetchAction()) {

  /**
   * Safe calls let a missing response or missing inner collection pass null to transformData
   * instead of throwing.
   */
  val searchLiveData: LiveData<LiveDataResource<ProviderCollection>> = super.liveData.map { data ->
    data.data?.data.let { collection ->
      data.transformData(collection)
    }
  }

  /**
   * Callers must pass either a ProviderHint or a SpecialtyHint. Any other AbstractHintModel
   * subtype fails the cast below with a ClassCastException. A radius of zero and null filters are
   * passed through unchanged.
   */
  fun fetch(searchTermHint: AbstractHintModel, locationHint: LocationHint,
            radius: Int, gender: String?, acceptingNewPatients: Boolean?,
            primaryCareProvider: Boolean?) {
    // The smart cast picks the ProviderSearchParams constructor that takes a ProviderHint.
    if (searchTermHint is ProviderHint) {
      forceFetch(ProviderSearchParams(searchTermHint, locationHint, radius, gender, acceptingNewPatients, primaryCareProvider))
    } else {
      forceFetch(ProviderSearchParams(searchTermHint as SpecialtyHint, locationHint, radius, gender, acceptingNewPatients, primaryCareProvider))
    }

  }

  /**
   * A non-null providerHint selects the name search, and anything else falls through to the
   * specialty search. That makes the providerHint field the only switch between the two endpoints.
   */
  override fun apiCallForFetch(api: SearchAPI, apiParam: ProviderSearchParams): Call<ProviderCollectionDataModel> {
    return if (apiParam.providerHint != null) {
      api.searchByProviderName(ProviderNameSearchRequestBody(apiParam))
    } else {
      api.searchBySpecialty(ProviderSpecialtySearchRequestBody(apiParam))
    }
  }
}
