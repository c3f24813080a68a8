/*
 * Holds a single prebuilt composable that shows the "no" string as centered text. It copies a
 * shared text style, recolours it with a brand colour, and sets line height and letter spacing.
 */
package com.dalredor.android.ui.screens.register_plan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.login.R

@Suppress("ClassName")
object ComposableSingletons {
    @Suppress("ClassName")
    object ConnectYourAccountToPlanScreen {
        @Suppress("PropertyName")
        internal val `lambda-1`: @Composable () -> Unit = {
            Text(text = stringResource(R.string.no),
                style = TextStyles.submitClaimAttachmentName.copy(color = brandColors.brand1,
                    lineHeight = 20.sp,
                    letterSpacing = .1.sp,
                    textAlign = TextAlign.Center))
        }
    }
}
