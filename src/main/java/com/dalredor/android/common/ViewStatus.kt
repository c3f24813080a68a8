/*
 * Three outcomes for a view, with DEFAULT before any result.
 */
package com.dalredor.android.common

enum class ViewStatus {
    SUCCESS, FAILURE, DEFAULT
}
