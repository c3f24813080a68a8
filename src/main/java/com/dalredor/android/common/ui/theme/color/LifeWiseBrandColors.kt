/*
 * Supplies a second BrandColors palette as ARGB constants. Colors takes brand2 and brand3 from
 * whichever palette brandColors returns.
 */
package com.dalredor.android.common.ui.theme.color

import androidx.compose.ui.graphics.Color

object LifeWiseBrandColors : BrandColors {
    override val brand1 = Color(0xFF0D787E)
    override val brand2 = Color(0xFF048586)
    override val brand3 = Color(0xFF059E93)
    override val brand4 = Color(0xFF00BAAE)
    override val brand5 = Color(0xFFA2EAE7)
    override val brand6 = Color(0xFFD9F3F3)
    override val brand7: Color
        get() = TODO("Not yet implemented")
}
