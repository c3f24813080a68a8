/*
 * Defines shared Compose TextStyle values for the claim submission screens and related controls
 * such as radio buttons, error text and a continue button. Each style is an independent top-level
 * val, built once when the file's properties are initialized. Each pairs a color from Colors with
 * a size in sp and a one-font Roboto family loaded from the module's resources. Nothing links the
 * styles to each other, so editing one never changes another, even where two hold identical
 * values.
 */
package com.dalredor.android.common.ui.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common_ui.R

/**
 * A lineHeight of 20.sp against a 14.sp font leaves 6.sp of extra vertical space per line. Styles
 * without lineHeight leave it unspecified and fall back to the font's own metrics or to a style
 * they are merged into.
 */
val submitNewClaimLabelTextStyle = TextStyle(
    color = Colors.neutral3,
    fontSize = 14.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400,
    lineHeight = 20.sp
)

/**
 * The family holds only the roboto_medium file, so the medium look comes from that file rather
 * than from fontWeight. fontWeight stays W400, the weight Compose gives a resource Font declared
 * without an explicit weight.
 */
val submitNewClaimLabelTextStyle1 = TextStyle(
    color = Colors.neutral3,
    fontSize = 20.sp,
    fontFamily = FontFamily(Font(R.font.roboto_medium)),
    fontWeight = FontWeight.W400
)

/**
 * Same size, family and weight as submitNewClaimLabelTextStyle1; only the color differs.
 */
val submitNewClaimTextStyle2 = TextStyle(
    color = Colors.neutral7,
    fontSize = 20.sp,
    fontFamily = FontFamily(Font(R.font.roboto_medium)),
    fontWeight = FontWeight.W400
)

val submitNewClaimTextStyle3 = TextStyle(
    color = Colors.hmoPrimary3,
    fontSize = 20.sp,
    fontFamily = FontFamily(Font(R.font.roboto_medium)),
    fontWeight = FontWeight.W400
)

/**
 * SemiBold is requested from a family whose single font is registered at normal weight, so
 * Compose's default font synthesis draws a synthetic bold rather than a true semibold face.
 */
val submitNewClaimTitleTextStyle = TextStyle(
    color = Colors.hmoPrimary3,
    fontSize = 14.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.SemiBold,
    lineHeight = 18.sp
)

val submitNewClaimBodyTitleTextStyle = TextStyle(
    color = Colors.hmoPrimary3,
    fontSize = 22.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400
)

/**
 * Identical to submitNewClaimBodyTitleTextStyle except for the 24.sp line height, which spaces a
 * wrapping 22.sp title 2.sp beyond its font size per line.
 */
val submitNewClaimBodyTitleWithLineHeightTextStyle = TextStyle(
    color = Colors.hmoPrimary3,
    fontSize = 22.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400,
    lineHeight = 24.sp
)

val submitNewClaimBodyTextStyle = TextStyle(
    color = Colors.neutral3,
    fontSize = 14.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400
)

val submitNewClaimTextFieldTextStyle = TextStyle(
    color = Colors.neutral1,
    fontSize = 18.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400
)

val submitNewClaimProviderTypeStyle = TextStyle(
    color = Colors.hmoPrimary3,
    fontSize = 18.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400
)

/**
 * Holds the same values as submitNewClaimTextFieldTextStyle; both leave lineHeight unspecified.
 */
val submitNewClaimTextFieldWithoutLineHeightTextStyle = TextStyle(
    color = Colors.neutral1,
    fontSize = 18.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400
)

val submitNewClaimBodySmallTextStyle = TextStyle(
    color = Colors.neutral1,
    fontSize = 14.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400
)

val submitNewClaimBodySmallNeutralSevenTextStyle = TextStyle(
    color = Colors.neutral7,
    fontSize = 14.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400
)

/**
 * Bold and Italic are both requested from a single upright regular font, so Compose's default font
 * synthesis produces both instead of reading them from dedicated font files.
 */
val submitNewClaimHeaderSmallTextStyle = TextStyle(
    color = Colors.neutral1,
    fontSize = 14.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.Bold,
    fontStyle = FontStyle.Italic
)

/**
 * No fontWeight is set, so it stays unspecified: merged into another style, that style's weight is
 * kept, and used alone it renders at normal weight.
 */
val submitNewClaimSwitchTextStyle = TextStyle(
    color = Colors.neutral2,
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular))
)

val submitNewClaimReviewItemHeadingTextStyle = TextStyle(
    color = Colors.neutral7,
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.SemiBold
)

val submitNewClaimReviewItemTextStyle = TextStyle(
    color = Colors.neutral7,
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400
)

/**
 * Carries the same values as submitNewClaimReviewItemTextStyle, but as a separate object, so
 * editing one leaves the other unchanged.
 */
val submitNewClaimConfirmationItemTextStyle = TextStyle(
    color = Colors.neutral7,
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400
)

/**
 * Medium (W500) sits below the weight at which Compose synthesizes bold, so the heavier look comes
 * from the roboto_medium file itself.
 */
val submitNewClaimConfirmationItemWithHmoPrimaryThreeTextStyle = TextStyle(
    color = Colors.hmoPrimary3,
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(R.font.roboto_medium)),
    fontWeight = FontWeight.Medium
)

val submitNewClaimCheckboxSelectedTextStyle = TextStyle(
    color = Colors.primary,
    fontSize = 18.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400
)

/**
 * The color comes from a Colors entry also used by submitNewClaimDropDownLabelStyle, so changing
 * that entry recolors both input text and dropdown labels.
 */
val submitNewClaimTexFieldInputStyle = TextStyle(
    color = Colors.submitNewClaimTextFieldInput,
    fontSize = 18.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400,
    lineHeight = 22.sp
)

val submitNewClaimDropDownLabelStyle = TextStyle(
    color = Colors.submitNewClaimTextFieldInput,
    fontSize = 14.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400
)

val submitNewClaimBodyTextStyle1 = TextStyle(
    color = Colors.primary,
    fontSize = 18.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.SemiBold,
    lineHeight = 22.sp
)

val submitNewClaimTexFieldNeutralSevenInputStyle = TextStyle(
    color = Colors.neutral7,
    fontSize = 18.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400,
    lineHeight = 22.sp
)

val submitNewClaimDetailsTitleTextStyle = TextStyle(
    color = Colors.neutral2,
    fontSize = 16.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.SemiBold,
    lineHeight = 19.sp
)

val submitNewClaimDetailsBodyTitleTextStyle = TextStyle(
    color = Colors.neutral2,
    fontSize = 22.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400
)

val submitNewClaimCheckBoxTextStyle = TextStyle(
    color = Colors.neutral2,
    fontSize = 18.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    lineHeight = 22.sp,
    fontWeight = FontWeight.W400
)

/**
 * Bold is synthesized from the regular file, and the color is a Colors entry used by no other
 * style in this set.
 */
val submitNewClaimLensCountTextStyle = TextStyle(
    color = Colors.submitNewClaimContactLensesCount,
    fontSize = 18.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.Bold
)

/**
 * FontWeight.Normal is the same weight as the W400 used by most styles here; the different
 * argument order has no effect because every argument is named.
 */
val submitClaimConfirmationBody = TextStyle(
    fontFamily = FontFamily(
        Font(R.font.roboto_regular)
    ),
    fontSize = 18.sp,
    color = Colors.neutral3,
    lineHeight = 22.sp,
    fontWeight = FontWeight.Normal
)

/**
 * At 28.sp this is the largest size in the set, with no lineHeight, so multi-line totals use the
 * font's default spacing.
 */
val submitClaimTotalTextStyle = TextStyle(
    fontFamily = FontFamily(
        Font(R.font.roboto_regular)
    ),
    fontSize = 28.sp,
    color = Colors.neutral7,
    fontWeight = FontWeight.Medium
)

/**
 * The 15.sp size is used by no other style here, so error text scales independently of the 14.sp
 * body styles.
 */
val errorTextFieldTextStyle = TextStyle(
    color = Colors.error,
    fontSize = 15.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.W400
)

val continueTextStyle = TextStyle(
    color = Colors.inverted,
    fontSize = 18.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.SemiBold,
    lineHeight = 22.sp
)

val submitNewClaimTapToRetryTextStyle = TextStyle(
    color = Colors.neutral2,
    fontSize = 18.sp,
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontWeight = FontWeight.SemiBold
)

/**
 * Differs from radioButtonOptionDefault only in weight, Medium versus Normal. With matching size,
 * color and 24.sp line height, toggling selection changes weight without shifting text vertically.
 */
val radioButtonOptionSelected = TextStyle(
    fontFamily = FontFamily(Font(R.font.roboto_regular)),
    fontSize = 18.sp,
    color = Colors.hmoPrimary3,
    lineHeight = 24.sp,
    fontWeight = FontWeight.Medium
)

val radioButtonOptionDefault = TextStyle(
    fontFamily = FontFamily(
        Font(R.font.roboto_regular)
    ),
    fontSize = 18.sp,
    color = Colors.hmoPrimary3,
    lineHeight = 24.sp,
    fontWeight = FontWeight.Normal
)
