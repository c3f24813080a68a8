/*
 * Decides whether to offer biometric enrollment: the device supports biometrics but has none
 * enrolled, the user opted in within the app, and the session holds a refresh token.
 */
package com.dalredor.android.screens.login.loginCriteria

import com.dalredor.android.common.CriteriaInterface
import com.dalredor.android.common.DalredorAppSettings
import com.dalredor.android.common.DalredorDeviceSettings
import com.dalredor.android.common.UserSession
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BiometricEnrollCriteria: CriteriaInterface, KoinComponent {
    override fun isCriteriaMet(): Boolean {

        val userSession : UserSession by inject()
        val deviceSettings : DalredorDeviceSettings by inject()
        val appSettings : DalredorAppSettings by inject()


        // Terms short-circuit left to right, so hasRefreshToken is only checked when every device
        // and opt-in condition passes.
        return !deviceSettings.deviceHasEnrolledBiometric() && deviceSettings.deviceSupportsBiometricId() && appSettings.optInUseBiometric && userSession.hasRefreshToken()
    }
}
