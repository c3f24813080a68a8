/*
 * Renders one tappable, full-width list row with an optional tinted icon and a label at the start,
 * an optional count and a chevron at the end, and a divider underneath. The caller's modifier and
 * the click handler go on the padded Box, so the whole padded area is the touch target and shows a
 * brand-colored ripple. A preview composes one sample row.
 */
package com.dalredor.android.ui.layouts.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common_ui.R
import com.dalredor.android.ui.layouts.views.Chevron

/**
 * Both icon and label are resource ids. A null icon leaves out the Icon entirely, so
 * iconDescription is then unused. A null count hides the number, and onClick defaults to doing
 * nothing.
 */
@Composable
fun RowWithIconLabelCountAndChevron(
        modifier: Modifier = Modifier,
        icon: Int? = null,
        iconDescription: String,
        label: Int,
        count: Int? = null,
        onClick: () -> Unit = {}
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Remembering the interaction source keeps the same instance across recompositions, so
        // press state and the ripple are not reset mid-gesture.
        val interactionSource = remember { MutableInteractionSource() }
        val rippleColor = ripple(color = brandColors.brand3)
        // The padding comes after clickable in the chain, so the ripple and touch area include the
        // 32dp side insets and the 24dp top and bottom insets.
        Box(
                modifier = modifier
                        .clickable(
                                interactionSource = interactionSource,
                                indication = rippleColor,
                                onClick = onClick
                        )
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                                start = Dimensions.dpThirtyTwo,
                                end = Dimensions.dpThirtyTwo,
                                top = Dimensions.dpTwentyFour,
                                bottom = Dimensions.dpTwentyFour
                        ),
                contentAlignment = Alignment.TopStart
        ) {
            // The Box does not divide space between its children, so this row and the end row are
            // positioned only by their own alignment within the same area.
            Row(
                modifier = Modifier.align(alignment = Alignment.CenterStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                icon?.let {
                    Icon(
                        painter = painterResource(id = icon),
                        contentDescription = iconDescription,
                        modifier = Modifier.padding(end = Dimensions.dpEight),
                        tint = brandColors.brand3
                    )
                }

                Text(
                    text = stringResource(id = label),
                    style = TextStyles.cardTextStyle(Colors.neutral2, Dimensions.spanEightTeen)
                )
            }

            Row(
                modifier = Modifier.align(alignment = Alignment.CenterEnd),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only null hides the count. A count of 0 still shows the text "0".
                count?.let {
                    Text(
                        text = count.toString(),
                        modifier = Modifier.padding(end = Dimensions.dpEight),
                        style = TextStyles.cardTextStyle(
                            brandColors.brand3,
                            Dimensions.spanFourteen,
                            FontWeight.Medium
                        )
                    )
                }

                // The chevron is always drawn, whether or not a count is present.
                Chevron.Create()
            }
        }
        // The divider sits outside the Box, so it is not padded and is not part of the clickable
        // area.
        HorizontalDivider()
    }
}

@Preview
@Composable
fun PreviewYourHealthListRow() {
    // The sample row passes a count of 10 and keeps the default no-op click.
    RowWithIconLabelCountAndChevron(
            icon = R.drawable.ic_email,
            iconDescription = "content description",
            label = R.string.survey_header,
            count = 10
    )
}
