/*
 * One attachment's name, identifier and optional content Uri. Its Compose MutableState status
 * starts at LOADING, so UI reading it recomposes when it changes.
 */
package com.dalredor.android.model.request.params

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.dalredor.android.common.Status

data class AttachmentInformation(
    val id: String? = null,
    val fileName: String,
    var fileIdentifier: String,
    val uri: Uri? = null,
    val type: String = "",
    val status: MutableState<Status>? = mutableStateOf(Status.LOADING)
)
