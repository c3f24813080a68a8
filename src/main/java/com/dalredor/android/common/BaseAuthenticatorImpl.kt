/*
 * logoutAndStartLogin first lets the PKCE coordinator attempt its own logout and then runs logout.
 * logout flushes FreshPaint, clears the session and notifies login analytics. The splash screen
 * opens for logout only when the PKCE coordinator returned false. clearSession wipes the
 * repository and user session state.
 */
package com.dalredor.android.common

import android.content.Context
import com.dalredor.android.login.LoginAnalyticsProvider
import com.dalredor.android.login.pkce.PkceLoginCoordinator
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.screens.splash.SplashActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BaseAuthenticatorImpl : Authenticator, KoinComponent {

    override fun logoutAndStartLogin(context: Context, uri: String?, finishActivity: Boolean) {
        //return false if other flow logic is to be followed.
        val pkceFlowLogout = pkceFlowLogout(context, uri, finishActivity)
        logout()
        if (!pkceFlowLogout) {
            SplashActivity.startActivityForLogout(context)
        }
    }

    override fun logout() {
        val freshPaint: FreshPaintImpl by inject()
        // The flush runs before clearSession, so queued events go out before session state is
        // cleared.
        freshPaint.flush()
        clearSession()
        val loginAnalyticsProvider: LoginAnalyticsProvider by inject()
        loginAnalyticsProvider.logout()
    }

    override fun clearSession() {
        DalredorRepository.getInstance().onLogout()
        val userSession: UserSession by inject()
        userSession.reset()
        val appSettings: DalredorAppSettings by inject()
        // The refresh token is kept when the user opted into biometrics and is reset otherwise.
        if (!appSettings.optInUseBiometric) {
            appSettings.resetRefreshToken()
        }
    }

    private fun pkceFlowLogout(context: Context, url: String?, finishActivity: Boolean = false): Boolean {
        val pkceLoginCoordinator: PkceLoginCoordinator by inject()
        return pkceLoginCoordinator.logout(context, url, finishActivity)
    }
}
