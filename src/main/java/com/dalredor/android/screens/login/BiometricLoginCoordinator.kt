/*
 * Drives biometric login from the refresh token held in UserSession. login() sends that token to
 * the repository's refresh resource, and the resulting LiveDataResource values are passed to
 * handleLoginResource and then to handleMemberInfoResource. Each handler maps a status to a
 * CoordinatorEnum for the login view model: it saves tokens on success and resets the session on
 * failure. A successful token step returns MEMBER_INFO_NEEDED to request the member info step.
 * UserSession is looked up through Koin inside each method instead of being kept in a field, and
 * username/password login does nothing here.
 */
package com.dalredor.android.screens.login

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.PMLog
import com.dalredor.android.common.DalredorAppSettings
import com.dalredor.android.common.Status
import com.dalredor.android.common.UserSession
import com.dalredor.android.common.configuration.PMBuildConfig
import com.dalredor.android.login.pkce.PkceLoginRequest
import com.dalredor.android.model.LoginModel
import com.dalredor.android.model.MemberInfoModel
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.network.service.ResultStatusType
import java.io.InvalidObjectException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

/**
 * Coordinator used for biometric login with the stored refresh token.
 * It does not support a pkceRequest or username/password login.
 *
 */
class BiometricLoginCoordinator : LoginCoordinatorFactory.LoginCoordinator, KoinComponent {
    /**
     * Resolved once at construction, unlike UserSession, which each method fetches anew.
     */
    private val pmLog: PMLog = KoinJavaComponent.inject<PMLog>(PMLog::class.java).value

    override fun login() {
        val refreshToken = KoinJavaComponent.inject<UserSession>(UserSession::class.java).value.getRefreshToken()
        // The stored token must be non-null; otherwise the !! throws NullPointerException before
        // any request is made.
        DalredorRepository.getInstance().refreshTokenResource().refresh(refreshToken!!)
    }

    override fun login(username: String?, password: String?) {
        //Not used by this coordinator
    }


    override fun login(pkceLoginRequest: PkceLoginRequest) {
        //NA
        TODO("Not yet implemented")
    }

    /**
     * Only SUCCESS yields MEMBER_INFO_NEEDED, and each failure branch resets the session before
     * mapping its code. An ERROR with a null error code, or any other status, falls to DEFAULT
     * without touching the session.
     */
    override fun handleLoginResource(result: LiveDataResource<LoginModel>?): LoginFragmentViewModel.CoordinatorEnum {
        val session = KoinJavaComponent.inject<UserSession>(UserSession::class.java).value
        val status = result?.status
        val resultCode = result?.error

        return when {
            status === Status.SUCCESS -> {
                val data = result!!.data
                session.setUserTokens(data)
                // Also writes the refresh token into DalredorAppSettings, falling back to an empty
                // string when data or its token is null.
                inject<DalredorAppSettings>().value.refreshToken = data?.refreshToken ?: ""
                return LoginFragmentViewModel.CoordinatorEnum.MEMBER_INFO_NEEDED
            }
            status === Status.ERROR && resultCode != null -> {
                session.reset()
                convertLoginStatus(resultCode)
            }
            // Example: IRRECOVERABLE_ERROR is mapped as EXCEPTION, which convertLoginStatus sends
            // to DATA_ERROR through its else branch.
            status === Status.IRRECOVERABLE_ERROR -> {
                session.reset()
                convertLoginStatus(ResultStatusType.EXCEPTION)
            }
            else -> {
                LoginFragmentViewModel.CoordinatorEnum.DEFAULT
            }
        }
    }

    /**
     * The cache check comes first, so valid data wins over any status, even ERROR; the status
     * branches are tried only when isDataValid is false or null.
     */
    override fun handleMemberInfoResource(result: LiveDataResource<MemberInfoModel>?): LoginFragmentViewModel.CoordinatorEnum {
        val error = result?.error
        // A null isDataValid counts as false.
        val cacheExists = result?.isDataValid != null && result.isDataValid
        val status = result?.status
        val model = result?.data

        val lob = inject<PMBuildConfig>().value.lob
        val userSession = KoinJavaComponent.inject<UserSession>(UserSession::class.java).value
        return when {
            cacheExists -> {
                if (model == null) {
                    pmLog.e(InvalidObjectException("We have a `status == SUCCESS` but are missing a" + " selected member plan. This should never" + " happen, but if it does it needs to be" + " investigated."))
                    clearUserSessionAndCache()
                    LoginFragmentViewModel.CoordinatorEnum.DATA_ERROR
                } else if (!model.hasEligiblePlan() || userSession.sessionMemberKey == -55) {
                    clearUserSessionAndCache()
                    LoginFragmentViewModel.CoordinatorEnum.MEMBER_KEY_MISSING
                } else {
                    // selectedPlan is asserted non-null here, and the lob value from build config
                    // decides whether the plan may use this app.
                    if (model.selectedPlan!!.isUserUsingAppropriateApplication(lob)) {
                        LoginFragmentViewModel.CoordinatorEnum.LOGIN_COMPLETED
                    } else {
                        // User is trying to access the wrong app for their LOB.
                        clearUserSessionAndCache()
                        LoginFragmentViewModel.CoordinatorEnum.INVALID_LINE_OF_BUSINESS
                    }
                }
            }
            // A CANCELLED error skips this branch and ends at DEFAULT with the session kept; an
            // ERROR with a null code maps to DATA_ERROR.
            status === Status.ERROR && error !== ResultStatusType.CANCELLED -> {
                clearUserSessionAndCache()
                convertMemberInfoStatus(error)
            }
            status === Status.IRRECOVERABLE_ERROR -> {
                clearUserSessionAndCache()
                convertMemberInfoStatus(ResultStatusType.EXCEPTION)
            }
            else -> {
                LoginFragmentViewModel.CoordinatorEnum.DEFAULT
            }
        }
    }

    private fun clearUserSessionAndCache() {
        KoinJavaComponent.inject<UserSession>(UserSession::class.java).value.reset()
    }

    /**
     * INVALID_AUTHORIZATION becomes TOKEN_EXPIRED, the two offline states become DEFAULT, and
     * every other code, EXCEPTION included, becomes DATA_ERROR.
     */
    private fun convertLoginStatus(status: ResultStatusType): LoginFragmentViewModel.CoordinatorEnum {
        return when (status) {
            ResultStatusType.SUCCESS -> LoginFragmentViewModel.CoordinatorEnum.LOGIN_COMPLETED
            ResultStatusType.OFFLINE, ResultStatusType.OFFLINE_AIRPLANE_MODE -> LoginFragmentViewModel.CoordinatorEnum.DEFAULT
            ResultStatusType.INVALID_AUTHORIZATION -> LoginFragmentViewModel.CoordinatorEnum.TOKEN_EXPIRED
            else -> LoginFragmentViewModel.CoordinatorEnum.DATA_ERROR
        }
    }

    /**
     * Differs from convertLoginStatus in two cases: null maps to DATA_ERROR, and EXCEPTION maps to
     * TOKEN_EXPIRED rather than DATA_ERROR.
     */
    private fun convertMemberInfoStatus(status: ResultStatusType?): LoginFragmentViewModel.CoordinatorEnum {
        return when (status) {
            null -> LoginFragmentViewModel.CoordinatorEnum.DATA_ERROR
            ResultStatusType.SUCCESS -> LoginFragmentViewModel.CoordinatorEnum.LOGIN_COMPLETED
            ResultStatusType.OFFLINE, ResultStatusType.OFFLINE_AIRPLANE_MODE -> LoginFragmentViewModel.CoordinatorEnum.DEFAULT
            ResultStatusType.INVALID_AUTHORIZATION, ResultStatusType.EXCEPTION -> LoginFragmentViewModel.CoordinatorEnum.TOKEN_EXPIRED
            else -> LoginFragmentViewModel.CoordinatorEnum.DATA_ERROR
        }
    }
}
