/*
 * Holds the app's fixed color constants and names semantic colors, some as aliases of others.
 * Several values are taken from the active brand palette returned by brandColors. Because Colors
 * is an object, those palette-based properties are read once, when the object is first accessed.
 * Later changes to the palette do not reach them.
 */
package com.dalredor.android.common.ui.theme.color

import androidx.compose.ui.graphics.Color
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.model.EpisodeStatus

@Suppress("MemberVisibilityCanBePrivate")
object Colors {

    val neutral1 = Color(0xFF000000)
    val neutral2 = Color(0xFF404144)
    val neutral3 = Color(0xFF63666A)
    val neutral4 = Color(0xFF9E9E9E)
    val neutral5 = Color(0xFFE8E8E8)
    val neutral6 = Color(0xFFFAFAFA)
    val neutral7 = Color(0xFF292931)

    val inverted = Color(0xFFFFFFFF)

    val transparent = Color(0x00000000)

    val navigation = Color(0xFFDD6162)

    /**
     * primary and accent both resolve to brand3, so changing brand3 in a palette changes both.
     */
    val primary = brandColors.brand3
    val secondary = brandColors.brand2
    val accent = brandColors.brand3

    val hmoPrimary2 = Color(0xFF004053)
    val hmoPrimary3 = Color(0xFF313234)

    val badgeLevelOneBackground = brandColors.brand2
    val badgeLevelTwoBackground = brandColors.brand3
    val badgeLevelThreeBackground = neutral3
    val badgeAssignedToBackground = Color(0xFF247C28)

    val disabledButtonText = Color(0x7fffffff)
    val claimModalTableBackground = Color(0xFF999999)
    val submitNewClaimTextFieldInput = Color(0xFF1F1F1F)
    val submitNewClaimPlusMinusButton = Color(0x1F767680)
    /**
     * The chain editButton to submitNewClaimContactLensesCount to primary means all three share
     * brand3.
     */
    val submitNewClaimContactLensesCount = primary
    val submitNewClaimSeparator = Color(0x4D3C3C43)
    val highlightedRedBorder = Color(0xFFB00020)
    val highlightedBackground = Color(0x1AFFE503)
    val editButton = submitNewClaimContactLensesCount
    val claimReviewBorder = Color(0x54000000)
    val claimReviewServicesBackground = Color(0xFFEFF9FD)

    // aliases
    val error = highlightedRedBorder
    val disabledButtonColor = neutral4
    val dialogDivider = Color(0x5C3C3C43)
    val dialogOkButton = Color(0xFF007AFF)

    val highlighted = Color(0xFF7BCBED)
    val tertiaryContainer = Color(0x1F767680)
    val onTertiary = Color(0x7676801F)

    /**
     * DENIED maps to navigation, and every other status falls to the else branch. Unlike primary,
     * this reads brandColors each time it is called.
     */
    fun getColorByStatus(status: EpisodeStatus): Color =
        when (status) {
            EpisodeStatus.DENIED -> navigation
            else -> brandColors.brand3
        }
}
