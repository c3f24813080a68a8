/*
 * Both checks ask BiometricManager again on every call, so they reflect enrollment changes made
 * since the last check.
 */
package com.dalredor.android.common

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG

/**
 * What the device offers for biometric sign-in (strong biometrics only).
 */
class DalredorDeviceSettings(private val context: Context) {

    private fun canAuthenticate(): Int = BiometricManager.from(context).canAuthenticate(BIOMETRIC_STRONG)

    /**
     * Only BIOMETRIC_SUCCESS counts, so a device that has the hardware but nothing enrolled
     * returns false here.
     */
    fun deviceHasEnrolledBiometric(): Boolean = canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS

    // Supported means the hardware is there, whether or not anything is enrolled yet.
    fun deviceSupportsBiometricId(): Boolean = when (canAuthenticate()) {
        // NONE_ENROLLED counts as supported because the user can still enroll; every other result,
        // such as missing hardware, gives false.
        BiometricManager.BIOMETRIC_SUCCESS, BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> true
        else -> false
    }
}
