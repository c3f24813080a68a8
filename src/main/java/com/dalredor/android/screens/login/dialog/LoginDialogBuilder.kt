/*
 * Shows the login error dialogs on one activity, one at a time, each non-cancelable and announced
 * for accessibility after it appears. Two private overloads build the dialog, with either a
 * positive button alone or a positive and a negative one. Each show dismisses any dialog still
 * showing, stores the new one, and registers this builder on the activity's lifecycle so onDestroy
 * dismisses it.
 */
package com.dalredor.android.screens.login.dialog

import android.app.AlertDialog
import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.dalredor.android.common.AccessibilityHelper
import com.dalredor.android.common.DialogResponseInterface
import com.dalredor.android.login.LoginAnalyticsProvider
import com.dalredor.android.login.R
import com.dalredor.android.screens.DialogMediator

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginDialogBuilder(val activity: ComponentActivity): DefaultLifecycleObserver, KoinComponent {
    /**
     * Holds the last dialog shown, so a later show or the activity's destruction can dismiss it.
     */
    private var currentDialog: AlertDialog? = null
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dismissDialog()
    }

    fun dismissDialog() {
        currentDialog?.let {
            if (it.isShowing) {
                it.dismiss()
                currentDialog = null
            }
        }
    }

    fun showDataErrorDialog(listener: DialogResponseInterface) {
        showErrorDialog(listener, R.string.dlg_title_server_error, R.string.dlg_message_server_error, R.string.dlg_btn_text_ok)
        // The announcement runs after the dialog is shown.
        AccessibilityHelper.announce(R.string.dlg_message_server_error)
    }

    fun showOfflineDialog(listener: DialogResponseInterface) {
        showErrorDialog(listener, R.string.dlg_title_offline, R.string.dlg_message_offline, R.string.dlg_btn_text_ok)
        AccessibilityHelper.announce(R.string.dlg_message_offline)
    }

    fun showInvalidCredentialsDialog(listener: DialogResponseInterface) {
        // This local delegate is lazy, so Koin resolves the provider at its first use on the next
        // line, once per call.
        val loginAnalyticsProvider: LoginAnalyticsProvider by inject()
        // The screen view is logged before the dialog appears.
        loginAnalyticsProvider.screenViewed(LoginAnalyticsProvider.ScreenEvent.MEME_CK)
        showErrorDialog(listener, R.string.dlg_title_invalid_credentials, R.string.dlg_message_invalid_credentials, R.string.dlg_btn_text_ok)
        AccessibilityHelper.announce(R.string.dlg_message_invalid_credentials)
    }

    fun showInvalidLineOfBusinessDialog(listener: DialogMediator) {
        showErrorDialog(listener, R.string.dlg_title_invalid_line_of_business, R.string.dlg_message_invalid_line_of_business, R.string.dlg_btn_text_ok)
        AccessibilityHelper.announce(R.string.dlg_message_invalid_line_of_business)
    }

    fun showMemberKeyMissingDialog(listener: DialogMediator) {
        // This is the only dialog with two buttons: the view-site label fires
        // onPositiveButtonClick and the close label fires onNegativeButtonClick.
        showErrorDialog(listener, R.string.dlg_title_member_key_missing, R.string.dlg_message_member_key_missing,
            R.string.dlg_btn_view_site_member_key_missing, R.string.dlg_btn_close_member_key_missing)
        AccessibilityHelper.announce(R.string.dlg_message_member_key_missing)
    }

    fun showTokenExpiredDialog(listener: DialogMediator) {
        showErrorDialog(listener, R.string.dlg_title_token_expired, R.string.dlg_message_token_expired, R.string.dlg_btn_text_ok)
        AccessibilityHelper.announce(R.string.dlg_message_token_expired)
    }

    private fun showErrorDialog(listener: DialogResponseInterface, @StringRes titleResId: Int, @StringRes messageResId: Int, @StringRes posBtnTextResId: Int) {
        // Dismissing first means a new dialog replaces one still showing instead of stacking over
        // it and losing its reference.
        dismissDialog()
        AlertDialog.Builder(activity)
            .setTitle(titleResId)
            .setCancelable(false)
            .setMessage(messageResId)
            .setPositiveButton(posBtnTextResId) { _, _ ->
                listener.onPositiveButtonClick()
            }.create().run {
                // The dialog is stored before show so dismissDialog can reach it even while it is
                // showing.
                currentDialog = this
                showDialog(this, activity)
            }
    }

    private fun showErrorDialog(listener: DialogResponseInterface, @StringRes titleResId: Int, @StringRes messageResId: Int, @StringRes posBtnTextResId: Int, @StringRes negBtnTextResId: Int) {
        // Same replace-then-store order as the one-button overload.
        dismissDialog()
        AlertDialog.Builder(activity)
            .setTitle(titleResId)
            .setCancelable(false)
            .setMessage(messageResId)
            .setPositiveButton(posBtnTextResId) { _, _ ->
                listener.onPositiveButtonClick()
            }.setNegativeButton(negBtnTextResId) { _, _ ->
                listener.onNegativeButtonClick()
            }
            .create().run {
                currentDialog = this
                showDialog(this, activity)
            }
    }

    private fun showDialog(dialog: AlertDialog, forActivity: ComponentActivity) {
        // Registering ties dismissal to the activity's destruction through onDestroy above.
        forActivity.lifecycle.addObserver(this)
        dialog.show()
    }
}
