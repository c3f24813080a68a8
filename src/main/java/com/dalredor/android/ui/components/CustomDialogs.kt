package com.dalredor.android.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.window.Dialog

class CustomDialogs {

    /**
     * This content container is meant to display an image, a text message
     * and some action. The dialog is dismissed by clearing [InfoDialogModel.openDialog].
     */
    @Composable
    fun InfoDialogWithImageAndLinkOut(
        infoDialogModel: InfoDialogModel
    ) {
        // The Dialog exists only while this state is true. Setting it false on dismiss removes the
        // Dialog from composition on the next recomposition.
        if (infoDialogModel.openDialog.value) {
            // Keying remember on the model keeps one dismiss lambda across recompositions, and
            // builds a new one when a different model arrives. The model is a data class, so the
            // key compares by equality, not identity.
            Dialog(onDismissRequest = remember(infoDialogModel) {
                {
                    infoDialogModel.openDialog.value = false
                }
            }) {
                InfoDialogWithImageAndLinkOutContent(infoDialogModel = infoDialogModel)
            }
        }
    }

    @Composable
    fun InfoDialogWithTitleAndBodyOnly(
        openDialog: MutableState<Boolean>,
        title: String,
        message: String
    ) {
        if (openDialog.value) {
            // Keyed on the state holder, so the lambda always writes to the state the caller
            // passed in.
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
     * Same as the String overload, but keeps the message's spans and styles.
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
     * The caller owns openDialog; these dialogs only ever clear it, never set it.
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
