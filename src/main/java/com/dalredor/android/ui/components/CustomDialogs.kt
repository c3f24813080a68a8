/*
 * Shows Compose dialogs only while a caller-owned MutableState<Boolean> is true, and closes them
 * by setting that flag to false. The CustomDialogs entry points wrap a Dialog around content
 * composables that draw a white rounded Surface. The String title/body content wraps its text in
 * an AnnotatedString and hands it to the annotated version, so both overloads share one layout.
 * InfoDialog takes its flag, dialog properties and optional action from an InfoDialog holder, and
 * its body button clears the flag before running the action. BasicDialogWithTitleBodyAndActions
 * uses a Material3 AlertDialog and leaves closing entirely to the caller's callbacks.
 */
package com.dalredor.android.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.window.Dialog
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalredor.android.common.ui.theme.TextStyles
import com.dalredor.android.common_ui.R
import com.dalredor.android.ui.layouts.views.DialogType
import com.dalredor.android.ui.layouts.views.InfoDialog
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.dalredor.android.common.ui.theme.Dimensions

/**
 * Has no fields of its own, so a fresh instance can be made for each call, as Preview does; all
 * dialog state lives in the MutableState the caller passes in.
 */
class CustomDialogs {

    /**
     * This content container is meant to display an image, a text message
     * and some action. The dialog is dismissed by clearing [InfoDialogModel.openDialog].
     */
    @Composable
    fun InfoDialogWithImageAndLinkOut(
        infoDialogModel: InfoDialogModel
    ) {
        // Reading the flag during composition subscribes this composable to it, so setting it
        // false from anywhere removes the Dialog on the next recomposition.
        if (infoDialogModel.openDialog.value) {
            // The dismiss lambda is remembered per model and rebuilt only when the key changes by
            // equality; dismissing only clears the flag and never runs onClick.
            Dialog(onDismissRequest = remember(infoDialogModel) {
                {
                    infoDialogModel.openDialog.value = false
                }
            }) {
                // The content never closes the dialog itself, so if tapping the footer should
                // close it, the model's onClick must clear openDialog.
                InfoDialogWithImageAndLinkOutContent(infoDialogModel = infoDialogModel)
            }
        }
    }

    /**
     * Plain-text overload: same open and dismiss rules as above, and the message is shown without
     * styling.
     */
    @Composable
    fun InfoDialogWithTitleAndBodyOnly(
        openDialog: MutableState<Boolean>,
        title: String,
        message: String
    ) {
        if (openDialog.value) {
            Dialog(onDismissRequest = remember(openDialog) {
                {
                    openDialog.value = false
                }
            }) {
                InfoDialogWithTitleAndBodyOnlyContent(
                    title = title,
                    message = message
                )
            }
        }
    }

    /**
     * Kotlin chooses this overload when the message is an AnnotatedString, which lets callers pass
     * styled spans or links.
     */
    @Composable
    fun InfoDialogWithTitleAndBodyOnly(
        openDialog: MutableState<Boolean>,
        title: String,
        message: AnnotatedString,
    ) {
        if (openDialog.value) {
            Dialog(onDismissRequest = remember(openDialog) {
                {
                    openDialog.value = false
                }
            }) {
                InfoDialogWithTitleAndBodyOnlyAnnotatedContent(
                    title = title,
                    message = message
                )
            }
        }
    }

    /**
     * openDialog is shared with the caller, who owns it and opens the dialog by setting it true;
     * imageResourceId must be a drawable resource, and onClick runs only from the footer button.
     */
    data class InfoDialogModel(
        val openDialog: MutableState<Boolean>,
        @DrawableRes val imageResourceId: Int,
        val imageContentDescription: String,
        val title: String,
        val message: String,
        val footer: String,
        val onClick: () -> Unit
    )
}

@Composable
fun Preview() {
    // Starts as true so the preview shows the dialog straight away.
    val dImage = remember { mutableStateOf(true) }
    val icAlert = R.drawable.ic_alert
    CustomDialogs().InfoDialogWithImageAndLinkOut(
        CustomDialogs.InfoDialogModel(
            openDialog = dImage,
            imageResourceId = icAlert,
            imageContentDescription = "",
            title = "What are preapprovals?",
            message = "Some services need preapproval to be covered under your plan, like hospital admissions, surgeries, non-emergency transport, etc. Your doctor can request a preapproval (prior authorization).",
            footer = "More on preapprovals",
            onClick = {}
        )
    )
}

/**
 * The default testTag is applied to the body Column, so UI tests can find the dialog by that tag
 * unless the caller overrides it.
 */
@Composable
fun InfoDialog(
    infoDialog: InfoDialog,
    title: String,
    message: String,
    submitLabel: String,
    testTag: String = "InfoDialogTestTag"
) {
    if (infoDialog.showDialog.value) {
        // Whether a back press or an outside tap can dismiss is set by the holder's
        // dialogProperties; in either case dismissing only clears the flag and does not run the
        // holder's action.
        Dialog(onDismissRequest = { infoDialog.showDialog.value = false }, properties = infoDialog.dialogProperties) {

            // This Surface is used to give rounded corners
            Surface(
                shape = RoundedCornerShape(10.dp),
                color = Color.White
            ) {
                // InfoDialogBody takes message before title, and this call keeps that order;
                // swapping the two would put the message in the title style.
                InfoDialogBody(testTag, message, title, infoDialog, submitLabel)
            }
        }
    }
}

/**
 * showDialog is only read here and never written, so the caller's onDismissRequest and
 * onConfirmation must set it false, or the dialog stays open.
 */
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

    if (showDialog.value) {
        // Both the dismiss button and a back press or outside tap call the same onDismissRequest,
        // so the caller sees no difference between them.
        AlertDialog(
            onDismissRequest = { onDismissRequest() },
            confirmButton = {
                TextButton(
                    onClick = { onConfirmation() },
                    shape = MaterialTheme.shapes.medium,
                ) {
                    // The confirm slot is drawn as the caller supplies it, which lets it be an
                    // icon, styled text or anything else.
                    ConfirmButtonLabel(confirm)
                }
            },
            dismissButton = {
                TextButton(onClick = { onDismissRequest() },
                    shape = MaterialTheme.shapes.medium,
                    contentPadding = PaddingValues(0.dp)
                ) {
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
    val infoDlg = InfoDialog(DialogType.UNSET, remember { mutableStateOf(true) })
    // The composable InfoDialog is called here, not the class; Kotlin tells them apart by their
    // parameters, and the button label is uppercased before display.
    InfoDialog(
        infoDlg,
        stringResource(R.string.dlg_title_offline),
        stringResource(R.string.dlg_message_offline),
        stringResource(R.string.dlg_btn_text_ok).uppercase()
    )
}

/**
 * Image, title, message and the footer as a link that runs the model's onClick.
 */
@Composable
fun InfoDialogWithImageAndLinkOutContent(infoDialogModel: CustomDialogs.InfoDialogModel) {
    Surface(shape = RoundedCornerShape(10.dp), color = Color.White) {
        Column(Modifier.padding(Dimensions.dpTwentyFour)) {
            Image(
                painter = painterResource(infoDialogModel.imageResourceId),
                contentDescription = infoDialogModel.imageContentDescription
            )
            Text(text = infoDialogModel.title, style = TextStyles.infoDialogTitle)
            Text(text = infoDialogModel.message, style = TextStyles.bodyNeutralTwo)
            // onClick is passed straight through, so this button does not clear openDialog.
            TextButton(onClick = infoDialogModel.onClick) {
                Text(text = infoDialogModel.footer, style = TextStyles.bodyPrimary)
            }
        }
    }
}

@Composable
fun InfoDialogWithTitleAndBodyOnlyContent(title: String, message: String) {
    // Wrapping plain text in an AnnotatedString lets both overloads share one layout.
    InfoDialogWithTitleAndBodyOnlyAnnotatedContent(title = title, message = AnnotatedString(message))
}

@Composable
fun InfoDialogWithTitleAndBodyOnlyAnnotatedContent(title: String, message: AnnotatedString) {
    Surface(shape = RoundedCornerShape(10.dp), color = Color.White) {
        Column(Modifier.padding(Dimensions.dpTwentyFour)) {
            Text(text = title, style = TextStyles.infoDialogTitle)
            // The top padding puts space between the message and the title.
            Text(text = message, modifier = Modifier.padding(top = Dimensions.dpSixteen), style = TextStyles.bodyNeutralTwo)
        }
    }
}

/**
 * The button closes the dialog, then runs the dialog's action.
 */
@Composable
fun InfoDialogBody(testTag: String, message: String, title: String, infoDialog: InfoDialog, submitLabel: String) {
    Column(Modifier.padding(Dimensions.dpTwentyFour).testTag(testTag)) {
        Text(text = title, style = TextStyles.submitClaimInfoDialogTitle)
        Text(text = message, modifier = Modifier.padding(top = Dimensions.dpSixteen), style = TextStyles.submitClaimInfoDialogText)
        // The flag is cleared before the action runs, so an action that sets showDialog back to
        // true reopens the dialog; a null action simply closes it.
        TextButton(onClick = {
            infoDialog.showDialog.value = false
            infoDialog.action?.invoke()
        }) {
            Text(text = submitLabel, style = TextStyles.submitClaimOkButtonDialogText)
        }
    }
}

@Composable
fun ConfirmButtonLabel(content: @Composable () -> Unit) {
    // Calls the content inside the TextButton's scope with no added styling.
    content()
}

@Composable
fun DismissButtonLabel(text: String) {
    // Uses the same text style as the submit button in InfoDialogBody, so action labels look the
    // same across these dialogs.
    Text(text = text, style = TextStyles.submitClaimOkButtonDialogText)
}
