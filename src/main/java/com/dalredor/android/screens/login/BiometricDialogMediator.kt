/*
 * Wraps a BiometricDialogBuilder so callers can show or dismiss the biometric enrollment dialog,
 * handing the builder this mediator and the activity.
 */
package com.dalredor.android.screens.login

import androidx.appcompat.app.AppCompatActivity
import com.dalredor.android.screens.DialogMediator
import com.dalredor.android.screens.login.dialog.BiometricDialogBuilder

//Manages the dialog used to enroll in android biometric login
class BiometricDialogMediator(val activity: AppCompatActivity,
                              private val biometricDialogBuilder: BiometricDialogBuilder) : DialogMediator() {

    fun showEnrollBiometricDialog() {
        // Asks the builder to dismiss its current dialog before a new one is shown.
        dismissDialog()
        biometricDialogBuilder.showEnrollBiometricDialog(this, activity)
    }

    fun dismissDialog() {
        biometricDialogBuilder.dismissDialog()
    }
}
