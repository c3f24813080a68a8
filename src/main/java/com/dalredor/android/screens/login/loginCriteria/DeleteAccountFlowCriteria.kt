/*
 * Checks, through a PkceLoginCoordinator resolved from Koin on each evaluation, whether the
 * current login scenario is account deletion.
 */
package com.dalredor.android.screens.login.loginCriteria

import com.dalredor.android.common.CriteriaInterface
import com.dalredor.android.login.pkce.LoginScenario
import com.dalredor.android.login.pkce.PkceLoginCoordinator
import org.koin.java.KoinJavaComponent.inject

/**
 * Matches the DELETE_ACCOUNT login scenario.
 */
class DeleteAccountFlowCriteria : CriteriaInterface {
    override fun isCriteriaMet(): Boolean {
        val coordinator = inject<PkceLoginCoordinator>(PkceLoginCoordinator::class.java).value
        // Every other scenario, including AUTHENTICATION_REQUIRED, returns false.
        return coordinator.loginScenario == LoginScenario.DELETE_ACCOUNT
    }
}
