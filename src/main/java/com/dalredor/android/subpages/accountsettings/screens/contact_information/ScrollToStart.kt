/*
 * Suspends until the scroll state has animated back to offset 0.
 */
package com.dalredor.android.subpages.accountsettings.screens.contact_information

import androidx.compose.foundation.ScrollState

suspend fun scrollToStart(scrollState: ScrollState) {
    scrollState.animateScrollTo(0)
}
