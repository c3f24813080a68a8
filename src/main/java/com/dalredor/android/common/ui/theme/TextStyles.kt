/*
 * Holds a shared set of Compose TextStyle values and two builder functions in the companion object
 * of an internal class, so callers read them as TextStyles.name without an instance. cardTextStyle
 * and appBarTextStyle turn a color, size and weight into a TextStyle. Most body styles call
 * cardTextStyle with sizes from Dimensions and colors from Colors or brandColors, while the rest
 * build TextStyle directly, many with a font from an R.font resource. Every companion val is built
 * once, when the companion is first initialized, so Colors, Dimensions, brandColors and appBarFont
 * must be readable by then.
 */
package com.dalredor.android.common.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common_ui.R

internal class TextStyles {
    companion object {
        /**
         * spanSize has no default and sits between two defaulted parameters, so a positional call
         * must also pass color first; a call that skips color must use named arguments, as
         * bodySmallRegular does. The font family is always SansSerif here.
         */
        @Stable
        fun cardTextStyle(
            color: Color = Colors.neutral2,
            spanSize: TextUnit,
            fontWeight: FontWeight = FontWeight.Normal
        ) = TextStyle(
            color = color,
            fontSize = spanSize,
            fontWeight = fontWeight,
            fontFamily = FontFamily.SansSerif
        )

        /**
         * All three parameters have defaults, so appBarTextStyle() alone yields brandColors.brand3
         * at spanTwentyFour with Normal weight; the family comes from appBarFont rather than
         * SansSerif.
         */
        fun appBarTextStyle(
            color: Color = brandColors.brand3,
            spanSize: TextUnit = Dimensions.spanTwentyFour,
            fontWeight: FontWeight = FontWeight.Normal
        ) = TextStyle(
            color = color,
            fontSize = spanSize,
            fontWeight = fontWeight,
            fontFamily = appBarFont
        )

        /**
         * These four share spanFourteen and differ by color, and by weight in the last one.
         */
        @Stable val bodySmallNeutralThree = cardTextStyle(Colors.neutral3, Dimensions.spanFourteen, FontWeight.Normal)
        @Stable val bodySmallNeutralOne = cardTextStyle(Colors.neutral1, Dimensions.spanFourteen, FontWeight.Normal)
        @Stable val bodySmallNeutralTwo = cardTextStyle(Colors.neutral2, Dimensions.spanFourteen, FontWeight.Normal)
        /**
         * The color is Colors.primary and the weight is Medium; it is the only Medium style among
         * the spanFourteen body styles.
         */
        @Stable val bodySmallMediumWeightBrandThree = cardTextStyle(
            Colors.primary,
            Dimensions.spanFourteen,
            FontWeight.Medium
        )

        @Stable val bodyMediumNeutralTwo = cardTextStyle(Colors.neutral2, Dimensions.spanSixteen, FontWeight.Normal)
        @Stable val bodyMediumInverted = cardTextStyle(Colors.inverted, Dimensions.spanSixteen, FontWeight.Normal)

        /**
         * Uses the same default color as appBarTextStyle, but because it goes through
         * cardTextStyle its family is SansSerif, not appBarFont.
         */
        @Stable val bodyPrimary = cardTextStyle(brandColors.brand3, Dimensions.spanEightTeen, FontWeight.Normal)
        @Stable val bodyNeutralTwo = cardTextStyle(Colors.neutral2, Dimensions.spanEightTeen, FontWeight.Normal)
        @Stable val bodyNeutralOne = cardTextStyle(Colors.neutral1, Dimensions.spanEightTeen, FontWeight.Normal)
        @Stable val bodyNeutralTwoMediumWeight = cardTextStyle(
            Colors.neutral2,
            Dimensions.spanEightTeen,
            FontWeight.Medium
        )

        /**
         * Keeps appBarTextStyle's default color, Normal weight and appBarFont, and only replaces
         * the size with spanTwenty.
         */
        @Stable val infoDialogTitle = appBarTextStyle(spanSize = Dimensions.spanTwenty)

        /**
         * Built directly, but it carries the same fields cardTextStyle(Colors.neutral3,
         * Dimensions.spanFourteen, FontWeight.SemiBold) would produce.
         */
        val episodeDetailsSmall1 = TextStyle(
            color = Colors.neutral3,
            fontSize = Dimensions.spanFourteen,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.SansSerif
        )

        /**
         * With color omitted, cardTextStyle falls back to Colors.neutral2, so this has the same
         * settings as bodySmallNeutralTwo.
         */
        @Stable val bodySmallRegular = cardTextStyle(spanSize = Dimensions.spanFourteen, fontWeight = FontWeight.Normal)
        @Stable val bodySmallRegularInverted = cardTextStyle(Colors.inverted, Dimensions.spanFourteen, FontWeight.Normal)

        val episodeDetailsTitle = TextStyle(
            color = Colors.neutral2,
            fontSize = Dimensions.spanTwentyFour,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.SansSerif
        )

        val episodeDetailsSmall2 = TextStyle(
            color = Colors.neutral2,
            fontSize = Dimensions.spanSixteen,
            fontWeight = FontWeight.Medium,
            fontFamily = FontFamily.SansSerif
        )

        val episodeDetailsSmall3 = TextStyle(
            color = Colors.neutral2,
            fontSize = Dimensions.spanSixteen,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.SansSerif
        )

        /**
         * The family holds one Font entry declared with Font's default weight, so a SemiBold
         * request is matched against that single file rather than a separate SemiBold face.
         */
        val hmoWelcomeDialogBodyLinkTextStyle = TextStyle(
            color = Colors.primary,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily(Font(R.font.lora_regular))
        )
        /**
         * No fontWeight or color is set, so both stay unspecified and come from the style this is
         * merged with, or from the Text defaults.
         */
        val bodySemiBold = TextStyle(
            fontSize = 18.sp,
            fontFamily = FontFamily.SansSerif
        )
        val hmoWelcomeBannerTextStyle = TextStyle(
            color = Colors.hmoPrimary3,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(
                Font(R.font.lora_regular)
            )
        )
        /**
         * No color is set, so it is taken from the caller's Text color or merged style.
         */
        val hmoWelcomeDialogHeadingTextStyle = TextStyle(
            fontSize = 28.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily(Font(R.font.lora_regular))
        )
        /**
         * Only size and family are set; color and weight stay unspecified.
         */
        val hmoWelcomeDialogBodyTextStyle = TextStyle(
            fontSize = 16.sp,
            fontFamily = FontFamily(
                Font(R.font.roboto_regular)
            )
        )

        /**
         * The line height is 24 sp for a 22 sp font, leaving 2 sp of extra spacing per line.
         */
        val submitClaimHowItWorksHeading = TextStyle(
            color = Colors.neutral2,
            fontSize = 22.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(R.font.roboto_regular)),
            lineHeight = 24.sp,
        )

        val submitClaimHeading = TextStyle(
            color = Colors.neutral2,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(R.font.lora_regular)),
            lineHeight = 24.sp,
        )

        val submitClaimHeading2 = TextStyle(
            color = Colors.neutral2,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(R.font.lora_regular)),
            lineHeight = 20.sp,
        )

        /**
         * Has the same settings as submitClaimHowItWorksHeading except the family, which is
         * lora_regular instead of roboto_regular.
         */
        val submitClaimHeading3 = TextStyle(
            color = Colors.neutral2,
            fontSize = 22.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(R.font.lora_regular)),
            lineHeight = 24.sp,
        )

        val submitClaimHowItWorksRowHeading = TextStyle(
            color = Colors.neutral2,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily(Font(R.font.roboto_regular)),
            lineHeight = 22.sp,
        )

        val submitClaimBullet = TextStyle(
            color = Colors.neutral2,
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(R.font.roboto_regular)),
            lineHeight = 22.sp,
        )

        val submitClaimRowBody = TextStyle(
            color = Colors.neutral2,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(R.font.roboto_regular)),
            lineHeight = 18.sp,
        )

        /**
         * Has the same settings as submitClaimRowBody, but it is a separate val, so a change to
         * one leaves the other as it is.
         */
        val submitClaimRowBody2 = TextStyle(
            color = Colors.neutral2,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(R.font.roboto_regular)),
            lineHeight = 18.sp,
        )

        val submitClaimAttachments = TextStyle(
            color = Colors.neutral2,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily(Font(R.font.roboto_regular)),
            lineHeight = 18.sp,
        )

        /**
         * FontWeight(500) is the same weight as FontWeight.Medium; unlike its neighbours, no
         * lineHeight is set.
         */
        val submitClaimAttachmentName = TextStyle(
            color = Colors.submitNewClaimTextFieldInput,
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.roboto_regular))
        )

        /**
         * FontWeight(400) equals FontWeight.Normal.
         */
        val uploadClaimHeading = TextStyle(
            color = Colors.neutral2,
            fontSize = 20.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.roboto_regular)),
            lineHeight = 24.sp,
        )

        val submitClaimReimbursement = TextStyle(
            color = Colors.hmoPrimary3,
            fontSize = 16.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.roboto_regular)),
            lineHeight = 22.sp,
        )

        /**
         * No fontSize is set, so a caller must supply one through copy or merge, or the Text
         * default size applies; text is centered.
         */
        val baseTitleTextStyle = TextStyle(
            color = Colors.neutral1,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(R.font.lora_regular)),
            textAlign = TextAlign.Center
        )

        /**
         * Size and line height come from Dimensions here, while nearby styles use sp literals.
         */
        val submitClaimInfoDialogTitle = TextStyle(
            color = Colors.neutral1,
            fontSize = Dimensions.spanTwenty,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily(Font(R.font.roboto_regular)),
            lineHeight = Dimensions.spanTwentyTwo,
        )

        /**
         * A 15 sp literal size is paired with a line height taken from Dimensions.spanEightTeen.
         */
        val submitClaimInfoDialogText = TextStyle(
            color = Colors.neutral1,
            fontSize = 15.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(R.font.roboto_regular)),
            lineHeight = Dimensions.spanEightTeen,
        )

        /**
         * Matches submitClaimInfoDialogTitle field for field except the color,
         * Colors.dialogOkButton.
         */
        val submitClaimOkButtonDialogText = TextStyle(
            color = Colors.dialogOkButton,
            fontSize = Dimensions.spanTwenty,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily(Font(R.font.roboto_regular)),
            lineHeight = Dimensions.spanTwentyTwo,
        )
    }
}
