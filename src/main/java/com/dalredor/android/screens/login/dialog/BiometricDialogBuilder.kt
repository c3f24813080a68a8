/*
 * Builds and shows a non-cancelable dialog asking the user to set up biometrics, and keeps the
 * dialog it created so it can be dismissed later. Showing registers this builder as an observer of
 * the activity's lifecycle, so the dialog is dismissed when that owner is destroyed. Button
 * presses go to the DialogResponseInterface passed in.
 */
package com.dalredor.android.screens.login.dialog

import android.app.AlertDialog
import android.app.AlertDialog.Builder
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.dalredor.android.common.AccessibilityHelper
import com.dalredor.android.common.DialogResponseInterface
import com.dalredor.android.login.R

class BiometricDialogBuilder : DefaultLifecycleObserver {
    private var currentDialog: AlertDialog? = null
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dismissDialog()
    }

    /**
     * The reference is cleared only when the dialog is still showing; a dialog already hidden
     * stays referenced.
     */
    fun dismissDialog() {
        currentDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                currentDialog = null
            }
        }
    }

    fun showEnrollBiometricDialog(listener: DialogResponseInterface, activity: AppCompatActivity) {
        Builder(activity).also {
            it.setTitle(R.string.dlg_no_biometric_setup_title)
            .setCancelable(false)
            .setMessage(R.string.dlg_no_biometric_setup)
            // The cancel label fills btnPositiveText and the settings label fills btnNegativeText,
            // so pressing cancel calls onPositiveButtonClick and pressing settings calls
            // onNegativeButtonClick.
            setupClickHandlers(it, R.string.dlg_btn_text_cancel, R.string.dlg_biometric_settings_btn, listener)
        }.run { create().also { currentDialog = it } }.run {
            showDialog(this, activity)
            AccessibilityHelper.announce(R.string.dlg_no_biometric_setup)
        }
    }

    private fun showDialog(dialog: AlertDialog, owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
        dialog.show()
    }

    private fun setupClickHandlers(
        alertDialogBuilder: Builder,
        @StringRes btnPositiveText: Int,
        @StringRes btnNegativeText: Int,
        listener: DialogResponseInterface
    ) {
        // Each button's lambda forwards the press to the listener with no other handling.
        alertDialogBuilder.setPositiveButton(btnPositiveText) { _, _ ->
            listener.onPositiveButtonClick()
        }.setNegativeButton(btnNegativeText) { _, _ ->
            listener.onNegativeButtonClick()
        }
    }
}
