/*
 * Declares the parameterless Retrofit GET that loads the member's spending account summary.
 */
package com.dalredor.android.network

import com.dalredor.android.model.SpendingAccountCollection
import retrofit2.Call
import retrofit2.http.GET

interface SpendingAccountsAPI {
    @GET("v1.0/cyc/summary")
    fun spendingAccounts(): Call<SpendingAccountCollection>
}
