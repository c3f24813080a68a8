/*
 * Maps a Retrofit response to a LiveDataResource. When RestResponseCode classifies it as SUCCESS,
 * the body, which may be null, becomes a success; any other status becomes an error carrying that
 * status.
 */
package com.dalredor.android.extensions

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.network.response.RestResponseCode
import com.dalredor.android.network.service.ResultStatusType
import retrofit2.Response

fun <T> Response<T>.toLiveDataResource(): LiveDataResource<T> {
    return when (val statusType = RestResponseCode(this).toStatusType()) {
        ResultStatusType.SUCCESS -> LiveDataResource.success(body())
        else -> LiveDataResource.error(statusType)
    }
}
