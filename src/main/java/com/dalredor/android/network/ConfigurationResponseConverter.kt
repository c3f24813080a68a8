/*
 * factory's converter serves only ConfigurationModel and returns null for other types, so Retrofit
 * asks the next registered factory. It reads the envelope, decodes data, parses the model and then
 * sets isSignatureValid on it. The model is returned whether or not the signature verifies, so
 * callers read the flag.
 */
package com.dalredor.android.network

import android.util.Base64
import com.dalredor.android.model.ConfigurationModel
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Reads the signed configuration envelope {"data": Base64 of the configuration JSON, "signature":
 * Base64 SHA256withRSA signature over those bytes}. The model is parsed from the decoded data, and
 * isSignatureValid records whether the signature verifies at signingTimestamp.
 */
object ConfigurationResponseConverter {

    // X reads the trailing "Z" of signingTimestamp as UTC rather than as a literal.
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssX").create()

    val factory: Converter.Factory = object : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, ConfigurationModel>? {
            if (type != ConfigurationModel::class.java) return null
            return Converter { body ->
                val envelope = gson.fromJson(body.charStream(), JsonObject::class.java)
                // If "data" or "signature" is missing, get returns null and asString throws, which
                // fails the Retrofit call instead of returning a model.
                val data = envelope.get("data").asString
                val signature = envelope.get("signature").asString
                val json = String(Base64.decode(data, Base64.DEFAULT), Charsets.UTF_8)
                gson.fromJson(json, ConfigurationModel::class.java).apply {
                    // The check runs after parsing because signingTimestamp comes from the parsed
                    // model; the verifier is given data as the still-encoded Base64 string.
                    isSignatureValid = SignatureVerifier().verifyDigitalSignature(data, signature, signingTimestamp)
                }
            }
        }
    }
}
