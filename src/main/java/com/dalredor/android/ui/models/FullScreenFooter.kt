/*
 * Wraps composable footer content, which draws nothing by default.
 */
package com.dalredor.android.ui.models

import androidx.compose.runtime.Composable

data class FullScreenFooter(
    val content: @Composable () -> Unit = { }
)
