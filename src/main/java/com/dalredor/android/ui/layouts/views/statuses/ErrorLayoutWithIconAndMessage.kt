/*
 * Shows an error banner only while a Boolean state is true: a full-width bordered row with rounded
 * corners holds an alert icon, a small gap and the message in error-colored text, and a spacer
 * follows below it. When the state is false nothing is emitted, so the banner takes no space.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common_ui.R

@Composable
fun ErrorLayoutWithIconAndMessage(
    showErrorLayout: State<Boolean>,
    message: String,
) {
    // Reading the value here makes the banner and its spacer appear or disappear together when the
    // state changes.
    if (showErrorLayout.value) {
        // Padding is the last modifier, so the content sits 20dp inside the border and the tinted
        // background on every side.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier =
                Modifier
                    .border(
                        Dimensions.dpOne,
                        Colors.error,
                        shape = RoundedCornerShape(Dimensions.dpFour),
                    ).fillMaxWidth()
                    .background(
                        Color(0x0DDC3545),
                        shape = RoundedCornerShape(Dimensions.dpFour),
                    ).padding(
                        start = Dimensions.dpTwenty,
                        top = Dimensions.dpTwenty,
                        end = Dimensions.dpTwenty,
                        bottom = Dimensions.dpTwenty,
                    ),
        ) {
            // A null description marks the icon as decorative, so screen readers announce only the
            // message.
            Image(
                painter = painterResource(id = R.drawable.ic_alert),
                contentDescription = null,
                contentScale = ContentScale.Fit,
            )

            // A transparent divider draws nothing visible and only adds an 8dp horizontal gap
            // between the icon and the text.
            VerticalDivider(
                thickness = Dimensions.dpEight,
                color = Colors.transparent,
            )

            Text(
                text = message,
                style = TextStyles.bodySmallRegular.copy(color = Colors.error),
            )
        }

        // This spacer sits inside the if, so the 16dp gap below the banner exists only while the
        // banner is shown.
        Spacer(Modifier.padding(top = Dimensions.dpSixteen))
    }
}
