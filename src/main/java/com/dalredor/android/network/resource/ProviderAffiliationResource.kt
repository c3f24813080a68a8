/*
 * Fetches a provider's affiliations by posting a ProviderAffiliationRequestBody and exposes the
 * result as LiveData. The inherited liveData is replaced by a version passed through
 * toTransactionalLiveData, so observers of this resource see that wrapped stream rather than the
 * base one.
 */
package com.dalredor.android.network.resource

import androidx.lifecycle.LiveData
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.extensions.toTransactionalLiveData
import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.ProviderAffiliationModel
import com.dalredor.android.model.request.params.ProviderAffiliationRequestBody
import com.dalredor.android.network.ProviderAffiliationAPI
import com.dalredor.android.network.request.RestCallBuilder
import retrofit2.Call

class ProviderAffiliationResource(
        restCallBuilder: RestCallBuilder<ProviderAffiliationAPI>,
        restRequestBuilder: RequestBuilderMod<ProviderAffiliationAPI, BaseDataModel<ProviderAffiliationModel>>
) : BaseApiParamConfigResource<ProviderAffiliationAPI, BaseDataModel<ProviderAffiliationModel>, ProviderAffiliationRequestBody>(ProviderAffiliationAPI::class.java, restCallBuilder, restRequestBuilder, FetchAction()) {

  /**
   * Initialised once from the inherited stream, so any mapping must go through this property to be
   * seen by observers of this resource.
   */
  override val liveData: LiveData<LiveDataResource<BaseDataModel<ProviderAffiliationModel>>> =
          super.liveData.toTransactionalLiveData()

  /**
   * The request body is handed to the API unchanged, with no validation or defaulting here.
   */
  override fun apiCallForFetch(api: ProviderAffiliationAPI, apiParam: ProviderAffiliationRequestBody): Call<BaseDataModel<ProviderAffiliationModel>> {
    return api.getProviderAffiliation(apiParam)
  }
}
