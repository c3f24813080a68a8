/*
 * Retrofit interface with a single parameterless GET call that returns the customer service model.
 */
package com.dalredor.android.network

import com.dalredor.android.model.CustomerServiceModel
import retrofit2.Call
import retrofit2.http.GET

interface CustomerServiceAPI {
    @GET("v1.0/customerservice")
    fun customerServiceModelCall(): Call<CustomerServiceModel>
}
