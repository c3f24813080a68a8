/*
 * Checks the current loginScenario of the PkceLoginCoordinator obtained from Koin each time the
 * criterion is evaluated.
 */
package com.dalredor.android.screens.login.loginCriteria

import com.dalredor.android.common.CriteriaInterface
import com.dalredor.android.login.pkce.LoginScenario
import com.dalredor.android.login.pkce.PkceLoginCoordinator
import org.koin.java.KoinJavaComponent.inject

/**
 * Matches the AUTHENTICATION_REQUIRED login scenario of the [PkceLoginCoordinator].
 */
class AuthenticationRequiredCriteria : CriteriaInterface {
    override fun isCriteriaMet(): Boolean {
        // Reading value forces the Koin lookup at once instead of leaving it lazy.
        val coordinator = inject<PkceLoginCoordinator>(PkceLoginCoordinator::class.java).value
        // Any other scenario, including DELETE_ACCOUNT, yields false.
        return coordinator.loginScenario == LoginScenario.AUTHENTICATION_REQUIRED
    }
}
