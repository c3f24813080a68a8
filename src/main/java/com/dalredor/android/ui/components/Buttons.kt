/*
 * Builds an outlined button on an inverted container color, with a 1 dp border, an optional
 * leading icon and a label all drawn in one color. Callers use the companion function directly.
 * The class instance only adds a preview, which renders the button with the OK string and the
 * retry icon.
 */
package com.dalredor.android.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.NoRippleInteractionSource
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common_ui.R

class Buttons{

    /**
     * Passes the same string id as both label and icon description, and an empty click handler.
     */
    @Composable
    fun Preview(){
        CreateOutlinedButton(R.string.dlg_btn_text_ok, R.string.dlg_btn_text_ok, brandColors.brand3, R.drawable.ic_retry, {  })
    }

    companion object{
        /**
         * Draws the button at least 120 dp wide with the default content padding. buttonText and
         * contentDescription are string resource ids; iconDrawableId is a drawable id, or zero or
         * less for no icon.
         */
        @Composable
        fun CreateOutlinedButton(
            buttonText: Int,
            contentDescription: Int,
            color: Color = brandColors.brand3,
            iconDrawableId: Int,
            onClick: ()-> Unit = {},
        ) {
            val shape = MaterialTheme.shapes.medium
            val buttonColors = ButtonDefaults.buttonColors(
                containerColor = Colors.inverted,
            )
            // The border uses the same color as the icon tint and the label text, so all three
            // stay matched.
            val border = BorderStroke(1.dp, color)
            val interactionSource = NoRippleInteractionSource()

            // Passing null elevation means the button draws no shadow in any state.
            return OutlinedButton(
                onClick = onClick,
                modifier = Modifier
                    .defaultMinSize(minWidth = 120.dp)
                    .testTag(stringResource(id = buttonText)),
                shape = shape,
                colors = buttonColors,
                elevation = null,
                border = border,
                contentPadding = ButtonDefaults.ContentPadding,
                interactionSource = interactionSource,
            ) {

                // An id of zero or less skips both the icon and its spacer, so passing 0 gives a
                // text-only button with no leading gap.
                if (iconDrawableId > 0)
                {
                    Icon(
                        painter = painterResource(id = iconDrawableId),
                        contentDescription = stringResource(id = contentDescription),
                        tint = color,
                    )

                    // The spacer sits inside the check, so the gap appears only when an icon is
                    // drawn.
                    Spacer(Modifier.size(ButtonDefaults.IconSpacing))
                }

                // The label text and the test tag come from buttonText, while the icon's
                // description comes from contentDescription.
                Text(
                    text = stringResource(id = buttonText),
                    color = color,
                    style =  TextStyles.cardTextStyle(color, Dimensions.spanEightTeen, FontWeight.SemiBold))

            }
        }
    }
}
