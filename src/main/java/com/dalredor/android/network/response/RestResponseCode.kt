/*
 * Maps an HTTP response code to a ResultStatusType. Only a 400 reads the error body. That body is
 * parsed as JSON into a single error field, and three specific error values mean
 * INVALID_AUTHORIZATION. Parse failures are logged and reported as EXCEPTION.
 */
package com.dalredor.android.network.response

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.dalredor.android.common.PMLog
import com.dalredor.android.network.service.ResultStatusType
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

class RestResponseCode(private val response: Response<*>) : KoinComponent {

    private val pmLog: PMLog by inject()

    fun toStatusType() =
        when (response.code()) {
            // Other 2xx codes such as 201 or 204 fall to EXCEPTION.
            200, 202 -> ResultStatusType.SUCCESS
            400 -> badRequestStatusType(response.errorBody())
            401 -> ResultStatusType.INVALID_AUTHORIZATION
            403 -> ResultStatusType.FORBIDDEN
            404 -> ResultStatusType.NOT_FOUND
            else -> ResultStatusType.EXCEPTION
        }

    private fun badRequestStatusType(responseBody: ResponseBody?): ResultStatusType {
        return try {
            val error = parseResponseForError(responseBody).error
            // For example, a body of {"error":"invalid_token"} gives INVALID_AUTHORIZATION, while
            // any other value, or null, gives EXCEPTION.
            if (listOf("invalid_grant", "invalid_token", "access_denied").contains(error))
                ResultStatusType.INVALID_AUTHORIZATION
            else ResultStatusType.EXCEPTION
        } catch (e: Exception) {
            pmLog.e(e, "ERROR: %s", e.message)
            ResultStatusType.EXCEPTION
        }
    }

    private fun parseResponseForError(responseBody: ResponseBody?): ErrorModel {
        // A null body yields ErrorModel(null), which badRequestStatusType turns into EXCEPTION.
        return responseBody?.string()
            ?.let { GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create().fromJson(it, ErrorModel::class.java) }
            ?: ErrorModel(null)
    }

    private data class ErrorModel(val error: String?)

}
