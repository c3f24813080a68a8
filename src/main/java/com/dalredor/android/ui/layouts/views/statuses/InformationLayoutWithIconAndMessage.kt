/*
 * Two composables that show a message inside a full-width box with a rounded border and a tinted
 * background. One puts an info icon before the text and the other shows the text alone. Each reads
 * a Boolean State during composition, so changing that state adds or removes the box. While shown,
 * a 16dp gap follows the box.
 */
package com.dalredor.android.ui.layouts.views.statuses

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common_ui.R

/**
 * Draws an icon, an 8dp gap and the message in one row, vertically centred.
 */
@Composable
fun InformationLayoutWithIconAndMessage(showLayout: State<Boolean>, message: String) {
    // Reading value here subscribes this composable to the state, so a flip recomposes it. When
    // false nothing is emitted, not even the trailing spacer, so no empty gap is left behind.
    if (showLayout.value) {
        // Padding comes last in the modifier chain, so the 20dp inset sits inside the border and
        // background rather than around them.
        Row(
            modifier = Modifier
                .border(
                    Dimensions.dpOne,
                    brandColors.brand3,
                    RoundedCornerShape(Dimensions.dpFour)
                )
                .fillMaxWidth()
                .background(
                    color = brandColors.brand6,
                    shape = RoundedCornerShape(Dimensions.dpFour)
                )
                .padding(
                    Dimensions.dpTwenty,
                    Dimensions.dpTwenty,
                    Dimensions.dpTwenty,
                    Dimensions.dpTwenty
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The null description makes accessibility services skip the icon and leaves the
            // message text to carry the meaning.
            Image(
                painter = painterResource(R.drawable.ic_info),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            // The divider is transparent and serves only as an 8dp horizontal gap between icon and
            // text.
            VerticalDivider(thickness = Dimensions.dpEight, color = Colors.transparent)
            Text(
                text = message,
                style = TextStyles.bodyNeutralOne.copy(fontSize = Dimensions.spanSixteen)
            )
        }
        // Padding on an empty Spacer gives it 16dp of height below the box.
        Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))
    }
}

/**
 * Uses the same box styling as the icon variant, so a styling change must be made in both places.
 */
@Composable
fun InformationLayoutWithMessageOnly(showLayout: State<Boolean>, message: String) {
    if (showLayout.value) {
        Row(
            modifier = Modifier
                .border(
                    Dimensions.dpOne,
                    brandColors.brand3,
                    RoundedCornerShape(Dimensions.dpFour)
                )
                .fillMaxWidth()
                .background(
                    color = brandColors.brand6,
                    shape = RoundedCornerShape(Dimensions.dpFour)
                )
                .padding(
                    Dimensions.dpTwenty,
                    Dimensions.dpTwenty,
                    Dimensions.dpTwenty,
                    Dimensions.dpTwenty
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Uses the same text style as the icon variant, so both boxes look alike apart from
            // the icon.
            Text(
                text = message,
                style = TextStyles.bodyNeutralOne.copy(fontSize = Dimensions.spanSixteen)
            )
        }
        Spacer(modifier = Modifier.padding(top = Dimensions.dpSixteen))
    }
}
