/*
 * Declares the seven brand color slots that each palette object fills and that Colors reads.
 */
package com.dalredor.android.common.ui.theme.color

import androidx.compose.ui.graphics.Color

interface BrandColors {
    val brand1: Color
    val brand2: Color
    val brand3: Color
    val brand4: Color
    val brand5: Color
    val brand6: Color
    val brand7: Color

}
