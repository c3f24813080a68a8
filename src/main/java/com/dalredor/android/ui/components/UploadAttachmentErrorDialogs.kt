/*
 * Gives each upload or permission problem a ready composable that builds an InfoDialog of one
 * DialogType and passes it through createDialog, which looks up that type's title, message and
 * button texts from string resources. The lambdas are fields on a singleton object, and each call
 * creates a new InfoDialog.
 */
package com.dalredor.android.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dalredor.android.common_ui.R
import com.dalredor.android.ui.layouts.views.DialogType
import com.dalredor.android.ui.layouts.views.InfoDialog

object UploadAttachmentErrorDialogs {
    val networkErrorDialog = @Composable {
        createDialog(InfoDialog(DialogType.UPLOAD_NETWORK_ERROR))
    }

    val fileTooLargeDialog = @Composable {
        createDialog(InfoDialog(DialogType.FILE_TOO_LARGE))
    }

    val cameraPermissionsRequestDialog = @Composable {
        createDialog(InfoDialog(DialogType.CAMERA_PERMISSION_REQUEST))
    }

    val cameraPermissionsDeniedDialog = @Composable {
        createDialog(InfoDialog(DialogType.CAMERA_PERMISSION_DENIED))
    }

    val microphonePermissionsDeniedDialog = @Composable {
        createDialog(InfoDialog(DialogType.MICROPHONE_PERMISSION_DENIED))
    }

    // Shows the dialog with the texts matching its type and hands the same dialog back.
    @Composable
    private fun createDialog(dialog: InfoDialog): InfoDialog {
        // Each branch passes the dialog with three resolved strings in the order title, message,
        // button text; the else branch covers any other DialogType and leaves the dialog
        // unchanged.
        when (dialog.type) {
            DialogType.UPLOAD_NETWORK_ERROR -> {
                InfoDialog(
                    dialog,
                    stringResource(R.string.upload_network_error_title),
                    stringResource(R.string.upload_network_error_message),
                    stringResource(R.string.upload_network_error_button)
                )
            }
            // This type and the two permission-denied types use the shared OK label, upper-cased
            // with Kotlin's locale-independent uppercase(); the other two types use their own
            // button strings as written.
            DialogType.FILE_TOO_LARGE -> {
                InfoDialog(
                    dialog,
                    stringResource(R.string.file_too_large_title),
                    stringResource(R.string.file_too_large_title_message),
                    stringResource(R.string.dlg_btn_text_ok).uppercase()
                )
            }
            DialogType.CAMERA_PERMISSION_REQUEST -> {
                InfoDialog(
                    dialog,
                    stringResource(R.string.request_camera_permission_title),
                    stringResource(R.string.request_camera_permission_body),
                    stringResource(R.string.request_camera_permission_button)
                )
            }
            DialogType.CAMERA_PERMISSION_DENIED -> {
                InfoDialog(
                    dialog,
                    stringResource(R.string.camera_permission_denied_title),
                    stringResource(R.string.camera_permission_denied_body),
                    stringResource(R.string.dlg_btn_text_ok).uppercase()
                )
            }
            DialogType.MICROPHONE_PERMISSION_DENIED -> {
                InfoDialog(
                    dialog,
                    stringResource(R.string.microphone_permission_denied_title),
                    stringResource(R.string.microphone_permission_denied_body),
                    stringResource(R.string.dlg_btn_text_ok).uppercase()
                )
            }
            else -> {}
        }
        // The value returned is the argument passed in, whichever branch ran.
        return dialog
    }
}
