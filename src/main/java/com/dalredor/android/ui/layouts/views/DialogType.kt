/*
 * Enumerates the dialog kinds an InfoDialog can switch on, plus UNSET.
 */
package com.dalredor.android.ui.layouts.views

enum class DialogType {
    FILE_TOO_LARGE,
    UPLOAD_NETWORK_ERROR,
    CAMERA_PERMISSION_REQUEST,
    CAMERA_PERMISSION_DENIED,
    MICROPHONE_PERMISSION_DENIED,
    UNSET
}
