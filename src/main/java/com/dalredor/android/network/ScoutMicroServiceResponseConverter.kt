/*
 * factory handles PMAdaptiveCards responses itself and passes every other response type, and all
 * request bodies, to a GsonConverterFactory built on the same gson. For card responses the body is
 * parsed into a tree, a lone object is wrapped in a one-element array, and gson then runs
 * PMAdaptiveCardsDeserializer on it.
 */
package com.dalredor.android.network

import com.dalredor.android.model.PMAdaptiveCards
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Scout answers with Adaptive Card JSON, read into PMAdaptiveCards by PMAdaptiveCardsDeserializer; request
 * bodies are plain Gson JSON.
 */
object ScoutMicroServiceResponseConverter {

    /**
     * Registering the deserializer here routes every PMAdaptiveCards read through this gson to it,
     * including reads made by the delegate factory.
     */
    private val gson = GsonBuilder().registerTypeAdapter(PMAdaptiveCards::class.java, PMAdaptiveCardsDeserializer()).create()

    val factory: Converter.Factory = object : Converter.Factory() {
        private val gsonFactory = GsonConverterFactory.create(gson)

        override fun responseBodyConverter(
            type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<ResponseBody, *>? =
            if (type != PMAdaptiveCards::class.java) gsonFactory.responseBodyConverter(type, annotations, retrofit)
            else Converter<ResponseBody, PMAdaptiveCards> { body ->
                val json = JsonParser.parseString(body.string())
                // A single card comes as the card object itself, several as an array.
                gson.fromJson(if (json.isJsonArray) json else JsonArray().apply { add(json) }, PMAdaptiveCards::class.java)
            }

        override fun requestBodyConverter(
            type: Type, parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>, retrofit: Retrofit
        ): Converter<*, RequestBody>? =
            gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }
}
