/*
 * createDefaultOkHttpClientBuilder derives builders from the injected client, each with 30-second
 * connect, read and write timeouts and a fresh dispatcher. authClient is one such client, built on
 * first use. headerInterceptor and getCertPinner take effect only on builders they are added to;
 * userSession is injected lazily by Koin and read on every request.
 */
package com.dalredor.android.network

import com.dalredor.android.common.UserSession
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Builds the app's HTTP clients from one shared OkHttpClient, so they share its connection pool
 * only.
 */
class HttpClientFactory(private val okHttpClient: OkHttpClient) : KoinComponent {

    private val userSession: UserSession by inject()

    /**
     * Each client gets its own dispatcher: the chatbot's socket shuts its client's down after
     * connecting.
     */
    fun createDefaultOkHttpClientBuilder(): OkHttpClient.Builder =
        okHttpClient.newBuilder()
            .dispatcher(Dispatcher())
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)

    /**
     * Sends the session's access token as a bearer token; requests go out without it while no one
     * is signed in, and a request that brings its own Authorization header keeps it.
     */
    val headerInterceptor = Interceptor { chain ->
        val accessToken = userSession.accessToken
        // Example: with token "abc" and no Authorization header, the request goes out with "Bearer
        // abc"; a null or blank token leaves the request unchanged.
        val request = if (accessToken.isNullOrBlank() || chain.request().header("Authorization") != null) chain.request()
        else chain.request().newBuilder().header("Authorization", "Bearer $accessToken").build()
        chain.proceed(request)
    }

    /**
     * Every pin in certPins, in OkHttp's "sha256/..." form, applies to hostName. A connection
     * matching none of them fails.
     */
    fun getCertPinner(hostName: String, certPins: Array<String>): CertificatePinner =
        CertificatePinner.Builder().add(hostName, *certPins).build()

    /**
     * Client for the sign-in service, whose calls carry their own Authorization header.
     */
    val authClient: OkHttpClient by lazy { createDefaultOkHttpClientBuilder().build() }

    companion object {
        private const val TIMEOUT_SECONDS = 30L
    }
}
