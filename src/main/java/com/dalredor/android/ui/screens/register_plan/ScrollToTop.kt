/*
 * Animates the scroll position back to zero, suspending until it finishes.
 */
package com.dalredor.android.ui.screens.register_plan

import androidx.compose.foundation.ScrollState

suspend fun scrollToTop(scrollState: ScrollState) {
    scrollState.animateScrollTo(0)
}
