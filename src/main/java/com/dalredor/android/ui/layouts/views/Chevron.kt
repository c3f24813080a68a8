/*
 * Draws a Material 3 icon in the shared navigation color, by default a right chevron with a
 * localized description.
 */
package com.dalredor.android.ui.layouts.views

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.common_ui.R

class Chevron() {
    companion object {
        /**
         * The default description reads LocalContext.current, so it resolves during composition;
         * passing contentDescription skips that lookup.
         */
        @Composable
        fun Create(
            modifier: Modifier = Modifier,
            iconRes: Int = R.drawable.ic_chevron_right,
            contentDescription: String = LocalContext.current.getString(R.string.desc_chevron_arrow_icon)
        ) {
            // The tint is fixed here, so callers can change the drawable but not its color.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = contentDescription,
                modifier = modifier,
                tint = Colors.navigation,
            )
        }
    }
}
