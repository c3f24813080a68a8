/*
 * Defines the Typography that DalredorTheme passes to MaterialTheme.
 */
package com.dalredor.android.common.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

/**
 * All fifteen roles are TextStyle.Default, which sets no size, weight or font of its own, so text
 * styled through these roles needs the caller to supply them.
 */
val typography = Typography(
    displayLarge = TextStyle.Default,
    displayMedium = TextStyle.Default,
    displaySmall = TextStyle.Default,
    headlineLarge = TextStyle.Default,
    headlineMedium = TextStyle.Default,
    headlineSmall = TextStyle.Default,
    titleLarge = TextStyle.Default,
    titleMedium = TextStyle.Default,
    titleSmall = TextStyle.Default,
    labelLarge = TextStyle.Default,
    labelMedium = TextStyle.Default,
    labelSmall = TextStyle.Default,
    bodyLarge = TextStyle.Default,
    bodyMedium = TextStyle.Default,
    bodySmall = TextStyle.Default,
)
