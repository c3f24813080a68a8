/*
 * Draws one icon tinted with the navigation color. By default it is a right chevron with a
 * localized description, and callers may swap the drawable, the description or the modifier.
 */
package com.dalredor.android.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common_ui.R

class Chevron {

    companion object{
        /**
         * The default description is read from the current context during composition, so it
         * follows the active locale.
         */
        @Composable
        fun Create(modifier: Modifier = Modifier, @DrawableRes iconId: Int = R.drawable.ic_chevron_right, contentDescription: String = LocalContext.current.getString(R.string.desc_chevron_arrow_icon)){
            Icon(
                painter = painterResource(id = iconId),
                contentDescription = contentDescription,
                modifier = modifier,
                tint = Colors.navigation
            )
        }
    }
}
