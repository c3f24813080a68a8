/*
 * Holds a header title, a back-button flag (on by default) and a composable action slot.
 */
package com.dalredor.android.ui.models

import androidx.compose.runtime.Composable

data class Header(
    val title: String,
    val enableBackButton: Boolean = true,
    val actionItem: @Composable () -> Unit = {}
)
