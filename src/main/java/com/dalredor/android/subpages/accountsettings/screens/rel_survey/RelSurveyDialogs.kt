/*
 * InfoIconWithTextUnderlined owns a dialog visibility state and passes it to content; a tap on the
 * row sets it to true. BasicDialog shows nothing while the state is false and an AlertDialog while
 * it is true. The String overload wraps body in a plain AnnotatedString.
 */
package com.dalredor.android.subpages.accountsettings.screens.rel_survey

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import com.dalredor.android.common.ui.theme.Dimensions
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.more_tab.R
import com.dalredor.android.ui.components.DismissButtonLabel

/**
 * Info icon with an underlined label; a tap sets the dialog state that content receives.
 */
@Composable
fun InfoIconWithTextUnderlined(
    modifier: Modifier,
    content: @Composable (MutableState<Boolean>) -> Unit
) {
    // remember keeps the state across recompositions, so an open dialog stays open; it starts
    // false again when the composable re-enters the composition.
    val showDialog = remember { mutableStateOf(false) }
    // content is called on every recomposition and reads showDialog itself, so it can show a
    // dialog bound to the same state.
    content(showDialog)
    Row(modifier.clickable { showDialog.value = true }, verticalAlignment = Alignment.CenterVertically) {
        // The icon has no content description; the label next to it carries the text.
        Icon(painterResource(R.drawable.ic_information), contentDescription = null, tint = brandColors.brand3)
        Text(
            text = stringResource(R.string.information_image_description),
            modifier = Modifier.padding(start = Dimensions.dpFour),
            style = TextStyles.bodySmallNeutralTwo.copy(textDecoration = TextDecoration.Underline)
        )
    }
}

@Composable
fun BasicDialog(showDialog: MutableState<Boolean>, title: String, body: String, positiveAction: () -> Unit) =
    BasicDialog(showDialog, title, AnnotatedString(body), positiveAction)

/**
 * Title, body and one button that runs positiveAction; back or an outside tap closes it.
 */
@Composable
fun BasicDialog(showDialog: MutableState<Boolean>, title: String, body: AnnotatedString, positiveAction: () -> Unit) {
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                TextButton(onClick = positiveAction) { DismissButtonLabel(text = stringResource(R.string.close)) }
            },
            title = { Text(text = title, style = TextStyles.infoDialogTitle) },
            text = { Text(text = body, style = TextStyles.bodyMediumNeutralTwo) },
            containerColor = Color.White
        )
    }
}
