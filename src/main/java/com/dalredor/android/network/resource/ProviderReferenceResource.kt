/*
 * Loads the list of provider references and publishes a second LiveData in which the list is
 * sorted for display. The raw list reaches the base resource's liveData, and the sorted view is
 * derived from it through map and transformData.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.map
import com.dalredor.android.common.transformData
import com.dalredor.android.model.ApiListDataModel
import com.dalredor.android.model.ProviderReferenceModel
import com.dalredor.android.network.ProviderReferenceApi
import com.dalredor.android.network.request.RestCallBuilder
import org.koin.core.component.KoinComponent
import retrofit2.Call

class ProviderReferenceResource(
        restCallBuilder: RestCallBuilder<ProviderReferenceApi>,
        restRequestBuilder: RequestBuilderMod<ProviderReferenceApi, ApiListDataModel<ProviderReferenceModel>>
) : BaseResource<ProviderReferenceApi, ApiListDataModel<ProviderReferenceModel>>(ProviderReferenceApi::class.java, restCallBuilder, restRequestBuilder, FetchAction()),
        KoinComponent {

  /**
   * Sorts by specialty, then by name within the same specialty; for example ("Cardiology", "Lee")
   * comes before ("Cardiology", "Park"), and both come before any "Dermatology" entry. If the
   * response or its inner list is null, null goes to transformData unchanged.
   */
  val liveDataProviderReference =
          liveData.map { data ->
            data.data?.data?.sortedWith(compareBy(
                    ProviderReferenceModel::specialty,
                    ProviderReferenceModel::name
            )).let { list ->
              data.transformData(list)
            }
          }

  /**
   * Takes no parameters, so every fetch requests the same full reference list.
   */
  override fun apiCallForFetch(api: ProviderReferenceApi, apiParam: Unit): Call<ApiListDataModel<ProviderReferenceModel>> =
          api.providerReferences()
}
