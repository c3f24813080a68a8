/*
 * Runs the credential login and turns its two network outcomes, the token login and the member
 * info lookup, into a CoordinatorEnum for the login screen. login(username, password) starts the
 * request through the repository's login resource. handleLoginResource stores the tokens on
 * success and answers MEMBER_INFO_NEEDED, so member info must come next and be given to
 * handleMemberInfoResource. A failure in either stage logs out of the PKCE flow and resets the
 * shared UserSession. PKCE requests go straight to the injected PkceLoginCoordinator.
 */
package com.dalredor.android.screens.login

import android.content.Context

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.PMLog
import com.dalredor.android.common.DalredorAppSettings
import com.dalredor.android.common.Status
import com.dalredor.android.common.UserSession
import com.dalredor.android.common.configuration.PMBuildConfig
import com.dalredor.android.helper.getConfig
import com.dalredor.android.login.pkce.PkceLoginCoordinator
import com.dalredor.android.login.pkce.PkceLoginRequest
import com.dalredor.android.model.LoginModel
import com.dalredor.android.model.MemberInfoModel
import com.dalredor.android.model.configuration.AuthenticationFlow
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.network.resource.LoginResource
import com.dalredor.android.network.service.ResultStatusType
import com.dalredor.android.network.service.ResultStatusType.EXCEPTION
import com.dalredor.android.network.service.ResultStatusType.INVALID_AUTHORIZATION
import com.dalredor.android.network.service.ResultStatusType.OFFLINE
import com.dalredor.android.network.service.ResultStatusType.OFFLINE_AIRPLANE_MODE
import com.dalredor.android.network.service.ResultStatusType.SUCCESS

import java.io.InvalidObjectException

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

class CredentialLoginCoordinator(var context: Context) : LoginCoordinatorFactory.LoginCoordinator, KoinComponent {

    /**
     * The logger is resolved from Koin when the object is built, while pkceFlow is resolved lazily
     * on first use.
     */
    private val pmLog: PMLog = KoinJavaComponent.inject<PMLog>(PMLog::class.java).value
    private val pkceFlow: PkceLoginCoordinator by inject()

    override fun login(pkceLoginRequest: PkceLoginRequest) {
        pkceFlow.login(pkceLoginRequest)
    }

    /**
     * A null username or password throws at the !! before any request is made; no outcome is
     * returned here, and handleLoginResource is the method that interprets a LoginModel result.
     */
    override fun login(username: String?, password: String?) {
        val loginResource: LoginResource = DalredorRepository.getInstance().loginResource()

        loginResource.login(username!!, password!!)
    }

    override fun login() {

    }

    override fun handleLoginResource(result: LiveDataResource<LoginModel>?): LoginFragmentViewModel.CoordinatorEnum {
        // UserSession is looked up from Koin on each call rather than held as a field.
        val userSession: UserSession = KoinJavaComponent.inject<UserSession>(UserSession::class.java).value
        val status = result?.status
        val error = result?.error

        // Status is compared by identity, and a null result gives a null status, so it lands in
        // DEFAULT.
        return when {
            //success
            status === Status.SUCCESS -> {
                userSession.setUserTokens(result.data)
                LoginFragmentViewModel.CoordinatorEnum.MEMBER_INFO_NEEDED
            }
            //error
            status === Status.ERROR && error != null -> {
                context?.let { pkceFlow.logout(it) }
                userSession.reset()
                // For example, INVALID_AUTHORIZATION becomes INVALID_CREDENTIAL and OFFLINE
                // becomes DEFAULT.
                convertLoginStatus(error)
            }
            //exception
            status === Status.IRRECOVERABLE_ERROR -> {
                context?.let { pkceFlow.logout(it) }
                userSession.reset()
                convertLoginStatus(EXCEPTION)
            }
            else -> //default state
                LoginFragmentViewModel.CoordinatorEnum.DEFAULT
        }
    }

    override fun handleMemberInfoResource(result: LiveDataResource<MemberInfoModel>?): LoginFragmentViewModel.CoordinatorEnum {
        val status = result?.status
        val data = result?.data
        val error = result?.error
        val lineOfBusiness = inject<PMBuildConfig>().value.lob
        val userSession: UserSession = KoinJavaComponent.inject<UserSession>(UserSession::class.java).value
        return when {
            //success
            result != null && result.isDataValid -> {
                when {
                    data == null -> {
                        pmLog.e(
                            InvalidObjectException(
                                "We have a `status == SUCCESS` but are missing a selected " +
                                        "member plan. This should never happen, but if it does it " +
                                        "needs to be investigated."
                            )
                        )
                        clearUserSessionAndCache()
                        LoginFragmentViewModel.CoordinatorEnum.DATA_ERROR
                    }

                    // Both an eligible plan and a session member key other than -55 are needed;
                    // failing either goes to the else branch and MEMBER_KEY_MISSING.
                    data.hasEligiblePlan() && userSession.sessionMemberKey != -55 -> {
                        if (data.selectedPlan.isUserUsingAppropriateApplication(lineOfBusiness)) {
                            setRememberMeAndEmailAddress(data)
                            // The result is LOGIN_COMPLETED when credentials are already stored,
                            // and CREDENTIAL_VERIFIED otherwise.
                            if (inject<DalredorAppSettings>().value.isUserCredentialStored) LoginFragmentViewModel.CoordinatorEnum.LOGIN_COMPLETED else LoginFragmentViewModel.CoordinatorEnum.CREDENTIAL_VERIFIED
                        } else {
                            clearUserSessionAndCache()
                            LoginFragmentViewModel.CoordinatorEnum.INVALID_LINE_OF_BUSINESS
                        }
                    }
                    else -> {
                        val authFlowEnum = getConfig()?.authentication?.identityProvider
                        val accountSettings = getConfig()?.accountSettings
                        val feature = accountSettings?.registerFirstPlanEnabled
                        // The session survives only when the identity provider is PKCE and
                        // registerFirstPlanEnabled is true; a missing config or flag clears it.
                        // Either way MEMBER_KEY_MISSING is returned.
                        if (authFlowEnum != AuthenticationFlow.PKCE || feature == null || !feature) {
                            clearUserSessionAndCache()
                        }
                        LoginFragmentViewModel.CoordinatorEnum.MEMBER_KEY_MISSING
                    }
                }
            }
            // A CANCELLED error skips this branch and returns DEFAULT with the session intact; a
            // null error still clears the session and maps to DATA_ERROR.
            status === Status.ERROR && error !== ResultStatusType.CANCELLED -> {
                clearUserSessionAndCache()
                convertMemberInfoStatus(error)
            }
            status === Status.IRRECOVERABLE_ERROR -> {
                clearUserSessionAndCache()
                convertMemberInfoStatus(EXCEPTION)
            }

            else -> LoginFragmentViewModel.CoordinatorEnum.DEFAULT
        }
    }

    /**
     * rememberMe is saved as the opt-in flag. When it is true, a non-null email is stored and a
     * null email leaves the old value. When it is false, the stored email is replaced with an
     * empty string.
     */
    private fun setRememberMeAndEmailAddress(response: MemberInfoModel?) {
        response?.run {
            val rememberMe = this.rememberMe
            inject<DalredorAppSettings>().value.optInRememberEmail = rememberMe
            if (rememberMe) {
                emailAddress?.let { inject<DalredorAppSettings>().value.emailAddress = it }
            } else {
                inject<DalredorAppSettings>().value.emailAddress = ""
            }
        }
    }

    /**
     * Logs out of the PKCE flow with the held context and then resets the session; the login error
     * branches repeat these same two steps inline.
     */
    fun clearUserSessionAndCache() {
        val userSession: UserSession = KoinJavaComponent.inject<UserSession>(UserSession::class.java).value
        context?.let { pkceFlow.logout(it) }
        userSession.reset()
    }

    /**
     * Offline results map to DEFAULT rather than to an error outcome, and any type not listed maps
     * to DATA_ERROR.
     */
    private fun convertLoginStatus(status: ResultStatusType) =
        when (status) {
            SUCCESS -> LoginFragmentViewModel.CoordinatorEnum.CREDENTIAL_VERIFIED
            INVALID_AUTHORIZATION -> LoginFragmentViewModel.CoordinatorEnum.INVALID_CREDENTIAL
            OFFLINE, OFFLINE_AIRPLANE_MODE -> LoginFragmentViewModel.CoordinatorEnum.DEFAULT
            else -> LoginFragmentViewModel.CoordinatorEnum.DATA_ERROR
        }

    /**
     * Only the offline types escape DATA_ERROR, and a null type is treated as a data error.
     */
    private fun convertMemberInfoStatus(status: ResultStatusType?) =
        when (status) {
            null -> LoginFragmentViewModel.CoordinatorEnum.DATA_ERROR
            OFFLINE, OFFLINE_AIRPLANE_MODE -> LoginFragmentViewModel.CoordinatorEnum.DEFAULT
            else -> LoginFragmentViewModel.CoordinatorEnum.DATA_ERROR
        }
}
