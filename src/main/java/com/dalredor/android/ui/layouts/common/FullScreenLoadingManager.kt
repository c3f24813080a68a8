/*
 * Holds one app-wide Compose state flag for a full-screen loader, which `showLoader` and
 * `hideLoader` set.
 */
package com.dalredor.android.ui.layouts.common

import androidx.compose.runtime.mutableStateOf

object FullScreenLoadingManager {

    val isLoading = mutableStateOf(false)

    fun showLoader() {
        isLoading.value = true
    }

    fun hideLoader() {
        isLoading.value = false
    }
}
