/*
 * Immutable record of user preferences and login state, with a default for each field; @Stable
 * tells Compose to treat it as stable.
 */
package com.dalredor.android.common

import androidx.compose.runtime.Stable

@Stable
data class SharedPref(
    val optInRememberUsername: Boolean = false,
    val optInUseBiometric: Boolean = true,
    val userName: String = "",
    val timestamp: Long = 0,
    val firstLoginCompleted: Boolean = false,
    val refreshToken: String = "",
    val promptedAppReview: Boolean = false,
    val dalredorListensEligibilityTimer: Long = 0
)
