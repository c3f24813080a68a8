package com.dalredor.android.screens.login.loginCriteria

import com.dalredor.android.common.CriteriaInterface
import com.dalredor.android.common.DalredorAppSettings
import com.dalredor.android.common.DalredorDeviceSettings
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Depends only on device and app settings, never on session or token state.
 */
class InvalidStateCriteria : CriteriaInterface, KoinComponent {
    override fun isCriteriaMet(): Boolean {

        val deviceSettings : DalredorDeviceSettings by inject()
        val appSettings : DalredorAppSettings by inject()

        // Example: support false, opt-in false, enrolled false gives false; support false with
        // opt-in true gives true.
        return !deviceSettings.deviceSupportsBiometricId() && (appSettings.optInUseBiometric || deviceSettings.deviceHasEnrolledBiometric()) // if the device does not support biometrics, but either the app has opted in or the device has enrolled credentials, we are in an invalid state.
    }
}
