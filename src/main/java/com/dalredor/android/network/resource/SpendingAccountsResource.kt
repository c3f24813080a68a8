/*
 * Loads spending accounts through SpendingAccountsAPI with no request parameter. As a BaseResource
 * its parameter type is Unit, so apiCallForFetch ignores apiParam and always calls
 * spendingAccounts().
 */
package com.dalredor.android.network.resource

import com.dalredor.android.model.SpendingAccountCollection
import com.dalredor.android.network.SpendingAccountsAPI
import com.dalredor.android.network.request.RestCallBuilder
import retrofit2.Call

class SpendingAccountsResource(restCallBuilder: RestCallBuilder<SpendingAccountsAPI>, restRequestBuilder: RequestBuilderMod<SpendingAccountsAPI, SpendingAccountCollection>) :
        BaseResource<SpendingAccountsAPI, SpendingAccountCollection>(SpendingAccountsAPI::class.java, restCallBuilder, restRequestBuilder) {

    override fun apiCallForFetch(api: SpendingAccountsAPI, apiParam: Unit): Call<SpendingAccountCollection> {
        return api.spendingAccounts()
    }
}
