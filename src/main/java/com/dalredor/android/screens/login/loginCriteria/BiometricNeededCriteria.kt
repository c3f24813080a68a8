/*
 * Decides that a biometric prompt is needed when the device already has biometrics enrolled, the
 * app opt-in is set and the session holds a refresh token.
 */
package com.dalredor.android.screens.login.loginCriteria

import com.dalredor.android.common.CriteriaInterface
import com.dalredor.android.common.DalredorAppSettings
import com.dalredor.android.common.DalredorDeviceSettings
import com.dalredor.android.common.UserSession
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BiometricNeededCriteria: CriteriaInterface, KoinComponent {
    override fun isCriteriaMet(): Boolean {

        val userSession : UserSession by inject()
        val deviceSettings : DalredorDeviceSettings by inject()
        val appSettings : DalredorAppSettings by inject()

        // Device support is not checked here, unlike the enrollment criterion; enrollment alone
        // stands in for it.
        return deviceSettings.deviceHasEnrolledBiometric() && appSettings.optInUseBiometric && userSession.hasRefreshToken()
    }
}
