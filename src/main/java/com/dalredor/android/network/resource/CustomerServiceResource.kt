/*
 * Fetches the customer service model from CustomerServiceAPI. The only override here is
 * apiCallForFetch, which ignores its Unit parameter and returns customerServiceModelCall().
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.CustomerServiceModel
import com.dalredor.android.network.CustomerServiceAPI
import com.dalredor.android.network.request.RestCallBuilder
import org.koin.core.component.KoinComponent
import retrofit2.Call

class CustomerServiceResource constructor(
    restCallBuilder: RestCallBuilder<CustomerServiceAPI>,
    restRequestBuilder: RequestBuilderMod<CustomerServiceAPI, CustomerServiceModel>
) : BaseResource<CustomerServiceAPI, CustomerServiceModel>(
    CustomerServiceAPI::class.java,
    restCallBuilder,
    restRequestBuilder
), KoinComponent {

    override fun apiCallForFetch(api: CustomerServiceAPI, apiParam: Unit): Call<CustomerServiceModel> =
        api.customerServiceModelCall()
}
