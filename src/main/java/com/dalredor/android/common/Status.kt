/*
 * States an operation can report, including loading and not yet set.
 */
package com.dalredor.android.common

enum class Status {
    SUCCESS,
    ERROR,
    IRRECOVERABLE_ERROR,
    LOADING,
    UNSET
}
