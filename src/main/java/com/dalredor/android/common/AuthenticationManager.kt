/*
 * When performed, this action asks the injected UserSession whether the user is authorized. It
 * routes to the content flow if so, and to the login flow otherwise.
 */
package com.dalredor.android.common

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AuthenticationManager(
    private val authenticationFlowInterface: AuthenticationFlowInterface
) : BaseActivityActionInterface, KoinComponent {

    override fun perform() {
        val userSession: UserSession by inject()
        if (userSession.isAuthorized) {
            authenticationFlowInterface.onShowContentFlow()
        } else {
            authenticationFlowInterface.onShowLoginFlow()
        }
    }
}
