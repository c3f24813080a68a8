/*
 * Builds a REST client by taking the factory's default builder and adding the factory's header
 * interceptor plus a certificate pinner made from the given host name and pins.
 */
package com.dalredor.android.network

import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OkHttpRestClientBuilder(private val hostName: String, private val certPins: Array<String>) :
    OkHttpClientBuildInterface, KoinComponent {
    private val httpClientFactory: HttpClientFactory by inject()
    /**
     * This initializer reads httpClientFactory during construction, so Koin must already hold an
     * HttpClientFactory when the object is created.
     */
    private val builder: OkHttpClient.Builder = httpClientFactory.createDefaultOkHttpClientBuilder()

    override fun build(): OkHttpClient {
        builder.addInterceptor(httpClientFactory.headerInterceptor)

        builder.certificatePinner(
            httpClientFactory.getCertPinner(hostName, certPins)
        )

        return builder.build()
    }
}
