/*
 * Builds the app's Material 3 theme and the color sets that screens pass to switches, cards and
 * text fields. The brand palette is picked from App.appType, and its brand3 becomes the scheme's
 * primary color. DalredorTheme hands that scheme, the typography from Type.kt and Shapes to
 * MaterialTheme. The color helpers read MaterialTheme.colorScheme, so they only pick up these
 * brand colors when called inside DalredorTheme's content; elsewhere they resolve against whatever
 * theme encloses them.
 */
package com.dalredor.android.common.ui.theme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.CardColors
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import com.dalredor.android.common.ui.theme.color.BrandColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common.ui.theme.color.LifeWiseBrandColors
import com.dalredor.android.common.ui.theme.color.DalredorBrandColors

/**
 * Top-level vals are set once, when the file's properties are first touched, so a later change to
 * App.appType does not switch brands. Any value other than LIFEWISE_AC gets DalredorBrandColors.
 */
val brandColors: BrandColors = if (App.appType == AppType.LIFEWISE_AC) LifeWiseBrandColors else DalredorBrandColors

/**
 * Roles not listed keep the light scheme defaults. onBackground is a dark neutral, so content
 * drawn with onBackground stands out from the background.
 */
private val colorPalette = lightColorScheme(
    primary = brandColors.brand3,
    primaryContainer = Colors.inverted,
    secondary = Colors.neutral4,
    onTertiary = Colors.onTertiary,
    tertiaryContainer = Colors.tertiaryContainer,
    onTertiaryContainer = Colors.neutral1,
    background = Colors.inverted,
    onBackground = Colors.neutral1,
    surface = Colors.neutral7,
    errorContainer = Colors.inverted,
)

@Composable
fun DalredorTheme(
    content: @Composable () -> Unit
) {
    // MaterialTheme exposes these values to content through composition locals, so anything inside
    // reads them via MaterialTheme.colorScheme and typography.
    MaterialTheme(
        colorScheme = colorPalette,
        typography = typography,
        shapes = Shapes,
        content = content
    )
}

/**
 * The checked thumb, track and icon come from the theme, so they follow the brand. The unchecked
 * colors are fixed Colors values and look the same under either brand; the transparent border
 * removes the unchecked outline.
 */
@Composable
fun brandSwitchColors() = SwitchDefaults.colors(
    checkedThumbColor = MaterialTheme.colorScheme.background,
    checkedTrackColor = MaterialTheme.colorScheme.primary,
    checkedIconColor = MaterialTheme.colorScheme.primary,
    uncheckedThumbColor = Colors.inverted,
    uncheckedTrackColor = Colors.neutral4,
    uncheckedBorderColor = Colors.transparent,
    uncheckedIconColor = Colors.neutral4,
)

/**
 * Content uses a dark neutral in every state, so card text or icons that take their color from
 * the card stand out from the container.
 */
@Composable
fun brandCardColors() = CardColors(
    containerColor = MaterialTheme.colorScheme.primaryContainer,
    contentColor = Colors.neutral1,
    disabledContainerColor = MaterialTheme.colorScheme.primaryContainer,
    disabledContentColor = Colors.neutral1
)

/**
 * Only container and indicator colors are overridden; every other role keeps its TextFieldDefaults
 * value. The indicator is primary whether focused or not, so the indicator color does not change
 * on focus.
 */
@Composable
fun brandTextFieldColors() = TextFieldDefaults.colors(
    focusedContainerColor = Colors.inverted,
    unfocusedContainerColor = Colors.inverted,
    disabledContainerColor = Colors.neutral5,
    errorContainerColor = Colors.inverted,
    focusedIndicatorColor = MaterialTheme.colorScheme.primary,
    unfocusedIndicatorColor = MaterialTheme.colorScheme.primary,
)

/**
 * Every role is passed explicitly. In focused, unfocused and disabled states, borders and leading
 * and trailing icons use primary and text uses neutral1. The focused container is
 * Color.Unspecified while the unfocused and disabled ones are Colors.inverted.
 */
@Composable
fun brandOutlinedTextFieldColors() = OutlinedTextFieldDefaults.colors(
    focusedTextColor = Colors.neutral1,
    unfocusedTextColor = Colors.neutral1,
    disabledTextColor = Colors.neutral1,
    errorTextColor = Color.Unspecified,
    focusedContainerColor = Color.Unspecified,
    unfocusedContainerColor = Colors.inverted,
    disabledContainerColor = Colors.inverted,
    errorContainerColor = Color.Unspecified,
    cursorColor = Color.Unspecified,
    errorCursorColor = Color.Unspecified,
    selectionColors = null,
    focusedBorderColor = MaterialTheme.colorScheme.primary,
    unfocusedBorderColor = MaterialTheme.colorScheme.primary,
    disabledBorderColor = MaterialTheme.colorScheme.primary,
    errorBorderColor = Color.Unspecified,
    focusedLeadingIconColor = MaterialTheme.colorScheme.primary,
    unfocusedLeadingIconColor = MaterialTheme.colorScheme.primary,
    disabledLeadingIconColor = MaterialTheme.colorScheme.primary,
    errorLeadingIconColor = Color.Unspecified,
    focusedTrailingIconColor = MaterialTheme.colorScheme.primary,
    unfocusedTrailingIconColor = MaterialTheme.colorScheme.primary,
    disabledTrailingIconColor = MaterialTheme.colorScheme.primary,
    errorTrailingIconColor = Color.Unspecified,
    focusedLabelColor = Color.Unspecified,
    unfocusedLabelColor = Color.Unspecified,
    disabledLabelColor = MaterialTheme.colorScheme.primary,
    errorLabelColor = Color.Unspecified,
    focusedPlaceholderColor = Color.Unspecified,
    unfocusedPlaceholderColor = Color.Unspecified,
    disabledPlaceholderColor = MaterialTheme.colorScheme.primary,
    errorPlaceholderColor = Color.Unspecified,
    focusedSupportingTextColor = Color.Unspecified,
    unfocusedSupportingTextColor = Color.Unspecified,
    disabledSupportingTextColor = Color.Unspecified,
    errorSupportingTextColor = Color.Unspecified,
    focusedPrefixColor = Color.Unspecified,
    unfocusedPrefixColor = Color.Unspecified,
    disabledPrefixColor = Color.Unspecified,
    errorPrefixColor = Color.Unspecified,
    focusedSuffixColor = Color.Unspecified,
    unfocusedSuffixColor = Color.Unspecified,
    disabledSuffixColor = Color.Unspecified,
    errorSuffixColor = Color.Unspecified,
)

/**
 * The composed block gives each use of this modifier its own remembered state, which the remember
 * call below needs.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    // Remembering keeps one source across recompositions; a new source each time would lose
    // presses still in progress.
    val interactionSource = remember { MutableInteractionSource() }
    // With indication = null there is no ripple or other press feedback, but the click is still
    // handled.
    return@composed clickable(indication = null, interactionSource = interactionSource, onClick = onClick)
}
