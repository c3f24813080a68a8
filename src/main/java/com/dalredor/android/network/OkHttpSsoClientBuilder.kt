/*
 * Returns the factory's existing authClient as it is, without building or configuring a new
 * client; the factory is looked up through Koin's Java injection helper.
 */
package com.dalredor.android.network

import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent

class OkHttpSsoClientBuilder : OkHttpClientBuildInterface, KoinComponent {
    override fun build(): OkHttpClient {
        val httpClientFactory: HttpClientFactory by KoinJavaComponent.inject(HttpClientFactory::class.java)

        return httpClientFactory.authClient
    }
}
