package com.dalredor.android.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common_ui.R
import com.dalredor.android.ui.layouts.views.DialogType
import com.dalredor.android.ui.layouts.views.InfoDialog

@Composable
fun Preview() {
    // Starts true so the dialog renders at once in the preview.
    val dImage = remember { mutableStateOf(true) }
    val icAlert = R.drawable.ic_alert
    // A fresh CustomDialogs instance is built on every recomposition; it holds no state of its own
    // here, as visibility lives in dImage.
    CustomDialogs().InfoDialogWithImageAndLinkOut(
        CustomDialogs.InfoDialogModel(
            shouldShowDialog = dImage,
            image = icAlert,
            contentDescription = "",
            title = "What are preapprovals?",
            message = "Some services need preapproval to be covered under your plan, like hospital admissions, surgeries, non-emergency transport, etc. Your doctor can request a preapproval (prior authorization).",
            linkText = "More on preapprovals",
            onMoreAboutPreapprovedIsPressed = {}
        )
    )
}

@Composable
fun InfoDialog(
    infoDialog: InfoDialog,
    title: String,
    message: String,
    submitLabel: String,
    testTag: String = "InfoDialogTestTag"
) {
    // Visibility is driven only by the shared MutableState, so the dialog reappears on any
    // recomposition while the flag is true; every close path must reset it.
    if (infoDialog.showDialog.value) {
        // A back press or outside tap clears the flag directly, so callers see the dismissal
        // through the same state they passed in.
        Dialog(onDismissRequest = { infoDialog.showDialog.value = false }, properties = infoDialog.dialogProperties) {

            // This Surface is used to give rounded corners
            Surface(
                shape = RoundedCornerShape(10.dp),
                color = Color.White
            ) {
                // Arguments go in the order testTag, message, title, which differs from this
                // function's own parameter order.
                InfoDialogBody(testTag, message, title, infoDialog, submitLabel)
            }
        }
    }
}

@Composable
fun BasicDialogWithTitleBodyAndActions(
    showDialog: MutableState<Boolean>,
    onDismissRequest: () -> Unit,
    confirm: @Composable() () -> Unit,
    dismissText: String,
    onConfirmation: () -> Unit,
    dialogTitle: String,
    dialogText: String
) {

    // Unlike InfoDialog, this one never clears showDialog itself; onDismissRequest and
    // onConfirmation are responsible for setting it false.
    if (showDialog.value) {
        AlertDialog(
            onDismissRequest = { onDismissRequest() },
            confirmButton = {
                TextButton(
                    onClick = { onConfirmation() },
                    shape = MaterialTheme.shapes.medium,
                ) {
                    // The confirm label comes from the caller as a composable, while the dismiss
                    // label is built from plain text.
                    ConfirmButtonLabel(confirm)
                }
            },
            dismissButton = {
                TextButton(onClick = { onDismissRequest() },
                    shape = MaterialTheme.shapes.medium,
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // Zero content padding keeps the dismiss label flush with its button.
                    DismissButtonLabel(text = dismissText)
                }
            },
            icon = { },
            title = {
                Text(
                    text = dialogTitle,
                    style = TextStyle(
                        fontSize = 24.sp,
                        fontWeight = FontWeight(400),
                        fontFamily = FontFamily(Font(R.font.roboto_regular)),
                        color = Color(0xFF404144),
                        textAlign = TextAlign.Left,
                        lineHeight = 32.sp
                    )
                )
            },
            text = {
                Text(
                    text = dialogText,
                    style = TextStyles.submitClaimReimbursement.copy(
                        color = Color(0xFF49454F),
                        textAlign = TextAlign.Center
                    )
                )
            },
            containerColor = Color.White
        )
    }
}

@Composable
fun SubmitClaimInfoDialogPreview() {
    // The flag is remembered here so the preview stays open across recompositions;
    // DialogType.UNSET is enough since only the texts are shown.
    val infoDlg = InfoDialog(DialogType.UNSET, remember { mutableStateOf(true) })
    InfoDialog(
        infoDlg,
        stringResource(R.string.dlg_title_offline),
        stringResource(R.string.dlg_message_offline),
        stringResource(R.string.dlg_btn_text_ok).uppercase()
    )
}
