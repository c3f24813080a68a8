/*
 * Outcomes of a network request, each flagging whether a retry is needed.
 */
package com.dalredor.android.network.service

enum class ResultStatusType(val isRetryNeeded: Boolean) {
    SUCCESS(false),
    FAILED(true),
    CANCELLED(false),
    NOT_FOUND(true),
    INVALID_AUTHORIZATION(false),
    EXCEPTION(true),
    OFFLINE(false),
    OFFLINE_AIRPLANE_MODE(false),
    FORBIDDEN(true)
}
