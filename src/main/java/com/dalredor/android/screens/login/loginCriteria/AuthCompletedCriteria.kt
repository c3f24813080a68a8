/*
 * Met exactly when the UserSession resolved from Koin reports isAuthorized.
 */
package com.dalredor.android.screens.login.loginCriteria

import com.dalredor.android.common.CriteriaInterface
import com.dalredor.android.common.UserSession
import org.koin.java.KoinJavaComponent.inject

class AuthCompletedCriteria : CriteriaInterface {
    override fun isCriteriaMet(): Boolean {

        // Lazy delegate, resolved anew on every isCriteriaMet call.
        val userSession by inject<UserSession>(UserSession::class.java)

        return userSession.isAuthorized
    }
}
