/*
 * Returns a client built straight from the factory's default OkHttp builder, with no interceptor
 * or certificate pinning added.
 */
package com.dalredor.android.network

import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OkHttpConfigClientBuilder : OkHttpClientBuildInterface, KoinComponent {
    override fun build(): OkHttpClient {
        // The delegate resolves HttpClientFactory from Koin lazily, when the next line first reads
        // it.
        val httpClientFactory: HttpClientFactory by inject()

        return httpClientFactory.createDefaultOkHttpClientBuilder().build()
    }
}
