/*
 * Decides whether to show login or content by reading the injected user session on each call;
 * exactly one of the two callbacks on the given interface runs.
 */
package com.dalredor.android.common.ui

import androidx.lifecycle.ViewModel
import com.dalredor.android.common.AuthenticationFlowInterface
import com.dalredor.android.common.UserSession
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Deprecated("Use AuthenticationManager with AbstractCommonDalredorActivity instead of DalredorViewModel")
class DalredorViewModel : ViewModel(), KoinComponent {

    fun authenticationFlow(authenticationFlowInterface: AuthenticationFlowInterface) {
        // A lazy delegate, so Koin resolves the session only when isAuthorized is read on the next
        // line.
        val userSession: UserSession by inject()
        if (userSession.isAuthorized) {
            authenticationFlowInterface.onShowContentFlow()
        } else {
            authenticationFlowInterface.onShowLoginFlow()
        }
    }
}
