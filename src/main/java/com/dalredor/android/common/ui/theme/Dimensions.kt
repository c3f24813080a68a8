/*
 * Holds shared Compose sizes: sp values for text size and line height, dp values for general
 * spacing, and named dp values for cards, feeds, dialogs, uploads, login and the tab bar.
 */
package com.dalredor.android.common.ui.theme

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object Dimensions {

    // spans and line height
    val spanOne = 1.sp
    val spanEight = 8.sp
    val spanFourteen = 14.sp
    val spanSixteen = 16.sp
    val spanSevenTeen = 17.sp
    val spanEightTeen = 18.sp
    val spanTwenty = 20.sp
    val spanTwentyOne = 21.sp
    val spanTwentyTwo = 22.sp
    val spanTwentyFour = 24.sp
    val spanThirtyTwo = 32.sp
    val lineHeightPointNine = 0.9.sp

    // spacings and other sizes
    val dpZero = 0.dp
    val dpOne = 1.dp
    val dpTwo = 2.dp
    val dpFour = 4.dp
    val dpFive = 5.dp
    val dpEight = 8.dp
    val dpTen = 10.dp
    val dpTwelve = 12.dp
    val dpFifteen = 15.dp
    val dpSixteen = 16.dp
    val dpSeventeen = 17.dp
    val dpEighteen = 18.dp
    val dpTwenty = 20.dp
    val dpTwentyFour = 24.dp
    val dpTwentyEight = 28.dp
    val dpThirty = 30.dp
    val dpThirtyTwo = 32.dp
    val dpThirtySix = 36.dp
    val dpForty = 40.dp
    val dpFortyEight = 48.dp
    val dpSixtyTwo = 62.dp
    val dpSeventyTwo = 72.dp
    val dpTwoHundredEighty = 280.dp

    // card styling
    val cardCornerRadius = 2.dp
    /**
     * Zero elevation, so cards draw no shadow.
     */
    val cardElevation = 0.dp
    /**
     * A plain Int line count rather than a unit, which is why it alone can be const; Dp and Sp
     * values are value classes and cannot be.
     */
    const val cardMaxLines = 1
    val cardPaddingTop = 5.dp
    val cardPaddingBottom = 5.dp
    val cardPaddingStart = 18.dp
    val cardPaddingEnd = 18.dp

    // card contents
    val cardContentPaddingTop = 19.dp
    val cardContentPaddingBottom = 20.dp
    val cardContentPaddingStart = 16.dp
    val cardContentPaddingEnd = 16.dp
    val cardTitlePadding = 17.dp
    val CardBodyPadding = 20.dp
    val cardFooterTextPadding = 20.dp
    val cardDatePaddingStart = 14.dp

    // full screen feed contents
    val fullScreenPreApprovalHeaderTopAndBottom = 5.dp
    val fullScreenPaddingStartAndEnd = 32.dp
    val fullScreenPaddingTopAndBottom = 20.dp

    // disclaimer
    val disclaimerTopAndBottom = 14.dp

    // badges
    val badgePaddingTop = 2.dp
    val badgePaddingBottom = 2.dp
    val badgePaddingStart = 2.dp
    val badgePaddingEnd = 2.dp

    // lists
    val LIST_PADDING = 32.dp

    // dialog
    val dialogPaddingStartAndEnd = 32.dp
    val dashboardDialogPadding = 24.dp
    val dialogPaddingTop = 30.dp
    val dialogPaddingBottom = 16.dp

    val materialButtonHeight = 60.dp

    // file upload
    val uploadButtonWidth = 150.dp
    val uploadButtonsHeight = 48.dp
    val uploadButtonMargin = 15.dp

    // login dimen
    val loginLogoPaddingTop = 47.5.dp
    val loginLogoPaddingHorizontal = 50.dp
    val loginLogoWidth = 249.dp
    val loginContainerPaddingTop = 74.dp
    val loginFormPaddingTop = 18.dp
    val loginLogoHeight = 79.dp
    /**
     * Both app-specific logo widths equal loginLogoWidth (249.dp), but each is a separate value,
     * so changing one leaves the others unchanged.
     */
    val lwacLoginLogoWidth = 249.dp
    val dalredorLoginLogoWidth = 249.dp

    val tabBarHeight = 56.dp

    /**
     * A nested object, so its value is referenced as
     * Dimensions.AffiliatedProviders.TOP_BOTTOM_PADDING.
     */
    object AffiliatedProviders {
        val TOP_BOTTOM_PADDING = 18.dp
    }
}
