/*
 * Logs a login failure event for each kind of error, then asks the mediator to show the matching
 * dialog, and turns that dialog's button presses into values on a LiveData. One listener is
 * registered with the mediator when the manager is built, and every later dialog reports to it.
 * Callers observe the presses read-only through state and can close the dialog with dismissDialog.
 */
package com.dalredor.android.screens.login.dialog

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalredor.android.common.DialogResponseInterface
import com.dalredor.android.login.LoginAnalyticsProvider
import com.dalredor.android.screens.login.CredentialsLoginDialogMediator
import com.dalredor.android.screens.login.LoginViewFragment.CredentialDialogClickListenerViewStatusType
import com.dalredor.android.screens.login.LoginViewFragment.CredentialDialogClickListenerViewStatusType.CREDENTIAL_DIALOG_NEGATIVE_BUTTON_CLICKED
import com.dalredor.android.screens.login.LoginViewFragment.CredentialDialogClickListenerViewStatusType.CREDENTIAL_DIALOG_POSITIVE_BUTTON_CLICKED

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LoginDialogManager(private val dialogMediator : CredentialsLoginDialogMediator): KoinComponent {
    private val liveData = MutableLiveData<CredentialDialogClickListenerViewStatusType>()
    /**
     * Lazily injected, so Koin resolves it on the first show call.
     */
    private val analytics: LoginAnalyticsProvider by inject()

    /**
     * Runs after liveData is initialized, since that field is declared above; the listener is
     * registered once per manager.
     */
    init { dialogMediator.addDialogResponseListener(createCredentialsDialogResponseListener()) }

    val state : LiveData<CredentialDialogClickListenerViewStatusType>
        get() = liveData

    fun showDataErrorDialog() {
        analytics.loginFailure(
            LoginAnalyticsProvider.LoginEvent.LOGIN_TYPE_FAIL_NO_MEMBER_DATA
        )
        dialogMediator.showDataErrorDialog()
    }

    fun showMemberKeyMissingDialog(context: Context?) {
        analytics.loginFailure(
            LoginAnalyticsProvider.LoginEvent.LOGIN_TYPE_FAIL_OTHER
        )
        // A null context throws NullPointerException here, after the failure event has already
        // been logged.
        dialogMediator.showMemberKeyMissingDialog(context!!)
    }

    fun showTokenExpiredDialog() {
        analytics.loginFailure(
            LoginAnalyticsProvider.LoginEvent.LOGIN_TYPE_FAIL_PROFILE_STORE
        )
        dialogMediator.showTokenExpiredDialog()
    }

    fun showInvalidCredentialsDialog() {
        analytics.loginFailure(
            LoginAnalyticsProvider.LoginEvent.LOGIN_TYPE_FAIL_CREDENTIALS
        )
        dialogMediator.showInvalidCredentialsDialog()
    }

    /**
     * Shows the same dialog as showDataErrorDialog but logs the config failure event instead.
     */
    fun showDefaultErrorDialog() {
        analytics.loginFailure(
            LoginAnalyticsProvider.LoginEvent.LOGIN_TYPE_FAIL_CONFIG
        )
        dialogMediator.showDataErrorDialog()
    }

    fun showInvalidLineOfBusinessDialog() {
        // Unlike the other show methods, this logs no analytics event.
        dialogMediator.showInvalidLineOfBusinessDialog()
    }

    fun dismissDialog() {
        dialogMediator.dismissDialog()
    }

    private fun createCredentialsDialogResponseListener(): DialogResponseInterface {
        return object : DialogResponseInterface {
            override fun onPositiveButtonClick() {
                // Any credentials dialog's positive press ends up here, whichever show method
                // opened it.
                liveData.value = CREDENTIAL_DIALOG_POSITIVE_BUTTON_CLICKED
            }

            override fun onNegativeButtonClick() {
                liveData.value = CREDENTIAL_DIALOG_NEGATIVE_BUTTON_CLICKED
            }
        }
    }
}
