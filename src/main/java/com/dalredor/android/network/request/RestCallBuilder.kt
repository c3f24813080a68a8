/*
 * Builds a Retrofit service proxy of type T against one of several base URLs, giving failover.
 * Callers set everything through the chained setters, call build for the current URL, and on
 * failure call tryNextUrl and build again; reset returns to the first URL.
 */
package com.dalredor.android.network.request

import com.dalredor.android.network.OkHttpClientBuildInterface
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

class RestCallBuilder<T> : RestCallBuilderInterface<T> {

    private var urls : List<HttpUrl>? = null
    private var classType : Class<T>? = null
    private var converterFactory : Converter.Factory? = null
    private var urlIndex = 0
    private var httpClient : OkHttpClient? = null

    fun url(baseHttpUrl: HttpUrl) : RestCallBuilder<T> {
        // Replaces any list set earlier.
        this.urls = listOf(baseHttpUrl)
        return this
    }

    fun urls(urls: List<HttpUrl>) : RestCallBuilder<T> {
        this.urls = urls
        return this
    }

    fun converterFactory(factory : Converter.Factory?) : RestCallBuilder<T> {
        converterFactory = factory
        return this
    }

    fun classType(classType: Class<T>?): RestCallBuilder<T> {
        this.classType = classType
        return this
    }

    fun httpClientFactory(httpClientFactory : OkHttpClientBuildInterface): RestCallBuilder<T> {
        // The client is built once here and reused by every later build.
        this.httpClient = httpClientFactory.build()
        return this
    }

    override fun tryNextUrl(): Boolean {
        // With three URLs at index 2, 2 + 1 >= 3, so it returns false and stays on the last URL.
        if (urlIndex + 1 >= urls!!.size) {
            return false
        } else {
            urlIndex++
        }
        return true
    }

    override fun reset() {
        urlIndex = 0
    }

    override fun build(): T {
        // Client, converter, URLs and class type must all be set first, or the !! throws; each
        // call creates a new Retrofit instance.
        val retroFit = Retrofit.Builder().client(httpClient!!)
                .addConverterFactory(converterFactory!!)
                .baseUrl(urls!![urlIndex])
                .build()
        return retroFit.create(classType!!)
    }



}
