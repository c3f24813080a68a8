/*
 * Shared contract for the classes that each produce an OkHttpClient configured for one kind of
 * connection.
 */
package com.dalredor.android.network

import okhttp3.OkHttpClient

interface OkHttpClientBuildInterface {
    fun build(): OkHttpClient
}
