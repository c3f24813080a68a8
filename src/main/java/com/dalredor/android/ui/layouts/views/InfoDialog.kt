package com.dalredor.android.ui.layouts.views

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.window.DialogProperties

/**
 * InfoDialog
 * A Data class to retain an information about a specific dialog along with its [action]
 *
 * @param type : [DialogType] that certain dialog switches on
 * @param showDialog : Boolean that dictates whether to show or hide dialog
 * @param dialogProperties : Properties of the dialog for Compose [Dialog]
 * @param action : Picks up button click action from the [type] on which we can pass an Unit
 **/
data class InfoDialog(
    var type: DialogType,
    val showDialog: MutableState<Boolean> = mutableStateOf(false),
    val dialogProperties: DialogProperties = DialogProperties(),
    var action: (() -> Unit)? = null
)
