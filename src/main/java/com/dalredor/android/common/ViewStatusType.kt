/*
 * Status values for a view, adding LOADING and RESET.
 */
package com.dalredor.android.common

enum class ViewStatusType {
    SUCCESS, FAILED, LOADING, RESET
}
