/*
 * Builds and shows alert dialogs for the offline and airplane-mode states, which the user cannot
 * cancel. Each show method does nothing on a null context. Otherwise it builds its dialog from
 * fixed string resources, stores it in currentDialog, shows it, and then announces the message
 * resource through AccessibilityHelper. Both dialogs route their OK button through
 * getOkClickListener, which just runs the caller's callback.
 */
package com.dalredor.android.dialog.connectivity

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.dalredor.android.common.AccessibilityHelper
import com.dalredor.android.common.Navigator
import com.dalredor.android.common_ui.R

class ConnectivityDialogBuilder {

    /**
     * Each show call replaces this, so it refers only to the latest dialog built here.
     */
    private var currentDialog: AlertDialog? = null

    fun showOfflineDialog(
        context: Context?,
        onOK: () -> Unit
    ) {
        if (context == null) return

        val title = R.string.dlg_title_offline
        val message = R.string.dlg_message_offline

        currentDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setCancelable(false)
            .setMessage(message)
            .setPositiveButton(R.string.dlg_btn_text_ok, getOkClickListener(onOK))
            .create()

        (currentDialog as AlertDialog).show()

        AccessibilityHelper.announce(message)
    }

    fun showAirPlaneModeDialog(
        context: Context?,
        onOK: () -> Unit
    ) {
        if (context == null) return

        val title = R.string.dlg_title_airplane_mode
        val message = R.string.dlg_message_airplane_mode

        // Here OK sits in the negative slot, and the positive slot opens airplane-mode settings
        // with the same context. As with AlertDialog buttons in general, either button dismisses
        // the dialog after its action runs.
        currentDialog = AlertDialog.Builder(context)
            .setTitle(title)
            .setCancelable(false)
            .setMessage(message)
            .setNegativeButton(R.string.dlg_btn_text_ok, getOkClickListener(onOK))
            .setPositiveButton(R.string.dlg_airplane_mode_settings_btn) { _, _ ->
                Navigator.openAirPlaneModeSettings(context)
            }
            .create()

        (currentDialog as AlertDialog).show()

        AccessibilityHelper.announce(message)
    }

    private fun getOkClickListener(
        onOK: () -> Unit
    ): DialogInterface.OnClickListener {
        return DialogInterface.OnClickListener { _, _ ->
            onOK()
        }
    }
}
