/*
 * Defines the app bar font family from one bundled font file, registered under SemiBold so text
 * requesting that weight uses it.
 */
package com.dalredor.android.common.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.dalredor.android.common_ui.R

val appBarFont = FontFamily(
    Font(resId = R.font.lora_regular, FontWeight.SemiBold)
)
