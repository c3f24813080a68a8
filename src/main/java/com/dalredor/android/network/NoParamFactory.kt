/*
 * Supplies a Retrofit converter factory that uses Gson, with JSON field names mapped by the naming
 * policy given to the constructor.
 */
package com.dalredor.android.network

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.dalredor.android.network.service.NoParamFactoryInterface
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

class NoParamFactory(private val fieldNamingPolicy: FieldNamingPolicy) :
    NoParamFactoryInterface<Converter.Factory> {
    override fun create(): Converter.Factory {
        // Each call builds a new Gson. Because serializeNulls is set, null properties are written
        // as JSON null instead of being left out of request bodies.
        return GsonConverterFactory.create(
            GsonBuilder()
                .serializeNulls()
                .setFieldNamingPolicy(fieldNamingPolicy)
                .create()
        )
    }
}
