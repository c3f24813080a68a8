package com.dalredor.android.subpages.accountsettings.screens.contact_information

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.color.Colors
import com.dalredor.android.more_tab.R

/**
 * Centered title text of the delete-your-account screen, drawn in the error color.
 */
internal val deleteYourAccountText: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.delete_your_account),
        style = TextStyles.submitClaimAttachmentName.copy(
            color = Colors.error,
            letterSpacing = 0.1.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        ),
    )
}
