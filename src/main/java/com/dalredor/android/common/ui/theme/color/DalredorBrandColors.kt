/*
 * Supplies one BrandColors palette as fully opaque ARGB constants. brand3 becomes primary and
 * accent in Colors.
 */
package com.dalredor.android.common.ui.theme.color

import androidx.compose.ui.graphics.Color

object DalredorBrandColors : BrandColors {
    override val brand1 = Color(0xFF006CA3)
    override val brand2 = Color(0xFF007BBA)
    override val brand3 = Color(0xFF0099D8)
    override val brand4 = Color(0xFF7BCBED)
    override val brand5 = Color(0xFFB7E3F6)
    override val brand6 = Color(0xFFEFF9FD)
    override val brand7 = Color(0xFF004664)
}
