package com.dalredor.android.common

import com.dalredor.android.network.service.ResultStatusType

/**
 * The factories put data only on SUCCESS and error only on ERROR. The constructor itself enforces
 * neither rule.
 */
data class LiveDataResource<out T>(
        val status: Status,
        val data: T? = null,
        val error: ResultStatusType? = null) {

    /** Indicates whether the [data] is valid. This will be true if and only if
     * [status] == [Status.SUCCESS]. */
    val isDataValid: Boolean
        get() = status == Status.SUCCESS

    companion object {

        /** Connotes that the server call has successfully returned. Namely, that the [data] field
         * contains all loaded data. */
        fun <T> success(data: T?): LiveDataResource<T> =
                LiveDataResource(Status.SUCCESS, data, null)

        /** Connotes that the server call has returned an error. Namely, that the [data] field
         * does NOT contain all loaded data. */
        fun <T> error(error: ResultStatusType?): LiveDataResource<T> =
                LiveDataResource(Status.ERROR, null, error)

        /** Connotes that the app has encountered an irrecoverable error. */
        fun <T> irrecoverableError(): LiveDataResource<T> =
                LiveDataResource(Status.IRRECOVERABLE_ERROR, null, null)

        /** Connotes that the server call is in progress. */
        fun <T> loading(): LiveDataResource<T> =
                LiveDataResource(Status.LOADING, null, null)

        /** Connotes that the app has not retrieved the data for the given request yet. */
        fun <T> unset(): LiveDataResource<T> =
                LiveDataResource(Status.UNSET, null, null)
    }
}

/** Creates a resource with the same status and error, carrying the given [data] instead. */
fun <X, Y> LiveDataResource<X>.transformData(data: Y? = null): LiveDataResource<Y> =
        LiveDataResource(status, data, error)
