/*
 * Turns the biometric setup dialog's button presses into values on a LiveData. Showing the dialog
 * first hands the mediator a new listener, then asks it to show the enroll dialog. The listener
 * writes to the private MutableLiveData, and callers observe it read-only through state.
 */
package com.dalredor.android.screens.login.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dalredor.android.common.DialogResponseInterface
import com.dalredor.android.screens.login.BiometricDialogMediator
import com.dalredor.android.screens.login.LoginViewFragment.BiometricDialogClickListenerViewStatusType
import com.dalredor.android.screens.login.LoginViewFragment.BiometricDialogClickListenerViewStatusType.BIOMETRIC_SETUP_DIALOG_ALTERNATE_BUTTON_CLICKED
import com.dalredor.android.screens.login.LoginViewFragment.BiometricDialogClickListenerViewStatusType.BIOMETRIC_SETUP_DIALOG_CANCEL_CLICKED

class BiometricDialogManager(private val biometricDialogMediator: BiometricDialogMediator) {
    private val liveData = MutableLiveData<BiometricDialogClickListenerViewStatusType>()
    val state : LiveData<BiometricDialogClickListenerViewStatusType>
        get() = liveData

    fun showBiometricSetupNeededDialog() {
        // A new listener object is created and registered on every call, before the dialog is
        // shown.
        biometricDialogMediator.addDialogResponseListener(createSetupBiometricDialogListener())
        biometricDialogMediator.showEnrollBiometricDialog()
    }

    private fun createSetupBiometricDialogListener(): DialogResponseInterface {
        return object : DialogResponseInterface {
            override fun onPositiveButtonClick() {
                // setValue must run on the main thread; dialog click callbacks are delivered
                // there.
                liveData.value = BIOMETRIC_SETUP_DIALOG_ALTERNATE_BUTTON_CLICKED
            }

            override fun onNegativeButtonClick() {
                liveData.value = BIOMETRIC_SETUP_DIALOG_CANCEL_CLICKED
            }
        }
    }
}
