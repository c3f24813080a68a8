/*
 * Shows plan-switch failure dialogs one at a time. Each show method dismisses the dialog it is
 * holding, builds a new one with a sign-out action and keeps it for dismissDialog. It then
 * announces the title and body through AccessibilityHelper as "title, body". The retry variant
 * makes retry the positive button and moves sign-out to the negative one.
 */
package com.dalredor.android.subpages.accountsettings.screens.plan_switching

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.dalredor.android.common.AccessibilityHelper
import com.dalredor.android.common.DalredorDialogBuilder
import com.dalredor.android.more_tab.R

class PlanSwitchingDialogBuilder(private val context: Context) {
    private var currentDialog: AlertDialog? = null

    /**
     * Clearing the reference after dismissing means that repeated calls, or a call with nothing
     * shown, do nothing.
     */
    fun dismissDialog() {
        currentDialog?.dismiss()
        currentDialog = null
    }

    fun showSwitchAccountErrorWithRetryDialog(
        retryCallback: () -> Unit,
        signOutCallback: () -> Unit
    ) {
        context ?: return
        val titleText = context.getString(R.string.dlg_plan_switching_error_title)
        val bodyText = context.getString(R.string.dlg_plan_switching_error_with_retry_Body)

        // Closing the previous dialog first keeps dialogs from stacking when errors repeat.
        dismissDialog()

        currentDialog = DalredorDialogBuilder(context)
            .setTitle(titleText)
            .setMessage(bodyText)
            .setupPositiveButton(context.getString(R.string.dlg_retry), retryCallback)
            .setupNegativeButton(context.getString(R.string.dlg_sign_out), signOutCallback)
            .showDialog()

        AccessibilityHelper.announce("$titleText, $bodyText")
    }

    fun showSwitchAccountErrorDialog(signOutCallback: () -> Unit) {
        context ?: return
        val titleText = context.getString(R.string.dlg_plan_switching_error_title)
        val bodyText = context.getString(R.string.dlg_plan_switching_error_Body)

        dismissDialog()

        currentDialog = DalredorDialogBuilder(context)
            .setTitle(titleText)
            .setMessage(bodyText)
            .setupPositiveButton(context.getString(R.string.dlg_sign_out), signOutCallback)
            .showDialog()

        AccessibilityHelper.announce("$titleText, $bodyText")
    }
}
