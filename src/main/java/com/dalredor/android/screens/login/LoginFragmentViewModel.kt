/*
 * Drives the login screen by merging four repository LiveData streams (configuration, login, token
 * refresh and member info) into one status LiveData that the fragment observes through state.
 * Login and member-info results go to the current login coordinator, which returns a
 * CoordinatorEnum; convertStatus turns that into a screen status, a member-info fetch or a run of
 * the login chain. The chain built in init pairs criteria with actions that set statuses such as
 * delete account, authentication required, biometric prompt or setup, and login completed.
 * Configuration results set the PKCE and account-setting flags that startLoginFlow and the screen
 * read.
 */
package com.dalredor.android.screens.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalredor.android.common.AccessibilityHelper
import com.dalredor.android.common.ChainBuilder
import com.dalredor.android.common.ChainInterface
import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.PMLog
import com.dalredor.android.common.DalredorAppSettings
import com.dalredor.android.common.DalredorDeviceSettings
import com.dalredor.android.common.UserSession
import com.dalredor.android.common.ViewUtilities
import com.dalredor.android.login.LoginAnalyticsProvider
import com.dalredor.android.login.R
import com.dalredor.android.login.pkce.PkceLoginRequest
import com.dalredor.android.login.pkce.repository.models.PkceTokenRequestModel
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.model.LoginModel
import com.dalredor.android.model.MemberInfoModel
import com.dalredor.android.model.configuration.AccountSettingsConfiguration
import com.dalredor.android.model.configuration.AuthenticationFlow
import com.dalredor.android.model.configuration.LandingScreenMessage
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.screens.login.loginCriteria.AuthCompletedCriteria
import com.dalredor.android.screens.login.loginCriteria.AuthenticationRequiredCriteria
import com.dalredor.android.screens.login.loginCriteria.BiometricEnrollCriteria
import com.dalredor.android.screens.login.loginCriteria.BiometricNeededCriteria
import com.dalredor.android.screens.login.loginCriteria.DeleteAccountFlowCriteria
import com.dalredor.android.screens.login.loginCriteria.InvalidStateCriteria
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * When mockFlowChain is non-null it replaces the chain that init would otherwise build.
 */
class LoginFragmentViewModel internal constructor(
    mockFlowChain: ChainInterface? = null
) : ViewModel(), KoinComponent {

    private val pmLog: PMLog = inject<PMLog>().value

    /**
     * Outcomes returned by the login coordinator; convertStatus maps each one to a screen status
     * or a follow-up action.
     */
    enum class CoordinatorEnum {
        DEFAULT,
        LOGIN_COMPLETED,
        CREDENTIAL_VERIFIED,
        MEMBER_INFO_NEEDED,
        INVALID_CREDENTIAL,
        INVALID_LINE_OF_BUSINESS,
        MEMBER_KEY_MISSING,
        DATA_ERROR,
        TOKEN_EXPIRED
    }

    private val analytics: LoginAnalyticsProvider = inject<LoginAnalyticsProvider>().value
    private val deviceSettings: DalredorDeviceSettings by inject()
    private val userSession: UserSession by inject()

    /**
     * Assigned once in init, either to the injected chain or to the built one.
     */
    private var loginFlowChain: ChainInterface
    var landingScreenMessage = MediatorLiveData<LandingScreenMessage>(null)

    /**
     * Empty until loginWithPkce copies these values from the request.
     */
    var pkceVerifier = ""
    var pkceState = ""
    /**
     * Compose state set by updatePkceSignInButton; it stays true only while the outcome means more
     * login work follows.
     */
    var pkceSignInButtonLoadingIndicator = mutableStateOf(false)
    var pkceShowRecoverAccount = MediatorLiveData<Boolean>(false)
    var isRegisterPlanEnabled = MediatorLiveData<Boolean>(false)

    private val loginViewStatusTypeLiveData = MediatorLiveData<LoginViewFragment.LoginViewStatusType>()
    /**
     * Null until one of the login entry points or setLoginCoordinator sets it; login and
     * member-info results that arrive while it is null are ignored.
     */
    private var loginCoordinator: LoginCoordinatorFactory.LoginCoordinator? = null
    /**
     * A later configuration result without data sets this back to false.
     */
    private var isConfigLoaded = false
    private var isPkceAuthenticationFlow = false

    init {
        // Criteria are added in this order, with delete account first and login completed last,
        // and each is paired with the action that sets its status.
        loginFlowChain = mockFlowChain ?: ChainBuilder()
            .add(DeleteAccountFlowCriteria()) { this.resumeDeleteAccountFlow() }
            .add(AuthenticationRequiredCriteria()) { this.authenticationRequired() }
            .add(BiometricNeededCriteria()) { this.biometricNeeded() }
            .add(BiometricEnrollCriteria()) { this.biometricEnrollmentNeeded() }
            .add(AuthCompletedCriteria()) { this.loginConcluded() }
            .build()

        // MediatorLiveData observes these sources only while state has an active observer. Login
        // and refresh-token results share handleLoginResource.
        loginViewStatusTypeLiveData.addSource(DalredorRepository.getInstance().configResource().liveData)
        {result: LiveDataResource<ConfigurationModel> -> handleConfigResource(result)}
        loginViewStatusTypeLiveData.addSource(DalredorRepository.getInstance().loginResource().liveData) {
            result: LiveDataResource<LoginModel> -> handleLoginResource(result)
        }
        loginViewStatusTypeLiveData.addSource(DalredorRepository.getInstance().refreshTokenResource().liveData) {
            result: LiveDataResource<LoginModel> -> handleLoginResource(result)
        }
        loginViewStatusTypeLiveData.addSource(DalredorRepository.getInstance().memberInfoResource().liveDataMemberInfo) {
            result: LiveDataResource<MemberInfoModel> -> handleMemberInfoResource(result)
        }

    }
    /**
     * A result without data clears isConfigLoaded but leaves the other flags and LiveData values
     * as they were.
     */
    private fun handleConfigResource(result : LiveDataResource<ConfigurationModel>) {
        isConfigLoaded = (result.data != null)
        result.data?.let {
            val accountSettings : AccountSettingsConfiguration? = it.accountSettings
            // A missing authentication section gives null, which does not equal PKCE, so the flag
            // becomes false.
            isPkceAuthenticationFlow = it.authentication?.identityProvider == AuthenticationFlow.PKCE
            // Comparing with true maps both missing settings and a null flag to false.
            pkceShowRecoverAccount.value = accountSettings?.recoverAccountEnabled == true
            landingScreenMessage.value = it.landingScreenMessage
            isRegisterPlanEnabled.value = accountSettings?.registerFirstPlanEnabled == true
        }
    }
    companion object {
        /**
         * Going through the provider returns the instance scoped to that provider's owner, so
         * screens sharing an owner share this view model.
         */
        fun create(viewModelProvider: ViewModelProvider): LoginFragmentViewModel {
            return viewModelProvider.get(LoginFragmentViewModel::class.java)
        }
    }

    val state: LiveData<LoginViewFragment.LoginViewStatusType>
        get() = loginViewStatusTypeLiveData

    fun getSavedUsername(): String? {
        val settings: DalredorAppSettings by inject()
        return settings.userName
    }
    /**
     * The coordinator interprets the raw resource; this class only acts on the enum it returns.
     */
    private fun handleLoginResource(result: LiveDataResource<LoginModel>) {
        loginCoordinator?.let {
            val loggedInStatus = it.handleLoginResource(result)
            convertStatus(loggedInStatus)
        }

    }
    private fun handleMemberInfoResource(result: LiveDataResource<MemberInfoModel>) {
        loginCoordinator?.let{
            val loggedInStatus = it.handleMemberInfoResource(result)
            convertStatus(loggedInStatus)
        }
    }
    /**
     * Each branch runs first, and then the sign-in button spinner is updated from the same status.
     */
    private fun convertStatus(loggedInStatus: CoordinatorEnum){
        when (loggedInStatus) {
            // Resetting before fetching starts a new request; its result comes back through the
            // member-info source into handleMemberInfoResource.
            CoordinatorEnum.MEMBER_INFO_NEEDED -> {
                DalredorRepository.getInstance().memberInfoResource().reset()
                DalredorRepository.getInstance().memberInfoResource().fetch()
            }
            CoordinatorEnum.INVALID_CREDENTIAL -> loginViewStatusTypeLiveData.setValue(
                LoginViewFragment.LoginViewStatusType.SHOW_INVALID_CREDENTIAL_DIALOG
            )
            CoordinatorEnum.MEMBER_KEY_MISSING -> {
                loginViewStatusTypeLiveData.setValue(
                    LoginViewFragment.LoginViewStatusType.SHOW_MEMBER_KEY_MISSING_DIALOG
                )
                pmLog.e("Login failure with state: ", loggedInStatus.toString())
            }

            CoordinatorEnum.DATA_ERROR -> {
                loginViewStatusTypeLiveData.setValue(
                    LoginViewFragment.LoginViewStatusType.SHOW_DATA_ERROR_DIALOG
                )
                pmLog.e("Login failure with state: ", loggedInStatus.toString())
            }
            CoordinatorEnum.TOKEN_EXPIRED -> {
                loginViewStatusTypeLiveData.setValue(
                    LoginViewFragment.LoginViewStatusType.SHOW_TOKEN_EXPIRATION_DIALOG
                )
                pmLog.e("Login failure with state: ", loggedInStatus.toString())
            }
            // Verified credentials start the criteria chain rather than completing login directly.
            CoordinatorEnum.CREDENTIAL_VERIFIED -> startLoginFlow()
            CoordinatorEnum.INVALID_LINE_OF_BUSINESS -> {
                onInvalidLineOfBusiness()
                pmLog.e("Login failure with state: ", loggedInStatus.toString())
            }
            CoordinatorEnum.LOGIN_COMPLETED -> loginConcluded()

            // DEFAULT only logs and leaves the screen status unchanged.
            CoordinatorEnum.DEFAULT -> pmLog.i("Login state: " + loggedInStatus)
        }
        updatePkceSignInButton(loggedInStatus)

    }
    /**
     * For example, MEMBER_INFO_NEEDED keeps the spinner on because another fetch follows, while
     * INVALID_CREDENTIAL turns it off.
     */
    private fun updatePkceSignInButton(loggedInStatus: CoordinatorEnum) {
        when (loggedInStatus) {
            CoordinatorEnum.MEMBER_INFO_NEEDED,
            CoordinatorEnum.LOGIN_COMPLETED,
            CoordinatorEnum.CREDENTIAL_VERIFIED -> {
                pkceSignInButtonLoadingIndicator.value = true
            }
            else -> {
                pkceSignInButtonLoadingIndicator.value = false
            }
        }
    }
    /**
     * The username is saved before the login call. A null username or coordinator throws a
     * NullPointerException at the non-null assertions.
     */
    fun loginWithCredentials(username: String?, password: String?,
                             loginCoordinator: LoginCoordinatorFactory.LoginCoordinator?) {
        this.loginCoordinator = loginCoordinator
        val settings: DalredorAppSettings by inject()
        settings.userName = username!!
        loginCoordinator!!.login(username, password)

    }

    fun setLoginCoordinator(coordinator: LoginCoordinatorFactory.LoginCoordinator){
        this.loginCoordinator = coordinator!!
    }


    /**
     * Uses the coordinator that is already set. The saved email is passed as the login hint, or an
     * empty string when none is saved.
     */
    fun loginWithPkce(pkceLoginRequest: PkceLoginRequest) {
        pkceLoginRequest.addLoginHint(userSession.savedEmailAddress().orEmpty())
        // Verifier and state are kept on the view model so they can be read after this call
        // returns.
        pkceVerifier = pkceLoginRequest.getCodeVerifier()
        pkceState = pkceLoginRequest.getState()
        this.loginCoordinator!!.login(pkceLoginRequest)
    }

    fun loginWithBiometricId(loginCoordinator: LoginCoordinatorFactory.LoginCoordinator){
        this.loginCoordinator = loginCoordinator
        loginCoordinator.login()
    }

    /**
     * Delegates the null and empty checks for both fields to ViewUtilities.
     */
    fun isLoginAllowed(username: String?, password: String?): Boolean {
        return ViewUtilities.isAllNotNullOrEmpty(username, password)
    }

    /**
     * Opting out also clears the stored username, so getSavedUsername then returns an empty
     * string.
     */
    fun  rememberUsername(remember: Boolean) {
        val settings: DalredorAppSettings by inject()
        settings.optInRememberUsername = remember
        if (!remember) {
            settings.userName = ""
        }
    }

    /**
     * Opting out also clears the stored refresh token.
     */
    fun onBiometricOptedIn(use: Boolean) {
        val settings: DalredorAppSettings by inject()
        settings.optInUseBiometric = use
        if(!use){
            settings.resetRefreshToken()
        }
    }

    /**
     * An explicit choice always wins. Without one, the default is on only before the first
     * completed login on a device that supports biometrics. For example, a first run on a
     * supporting device gives true, and a later run gives false.
     */
    fun shouldBiometricOptedIn(): Boolean {
        val settings: DalredorAppSettings by inject()
        return if (settings.optInUseBiometricIsSet) {
            settings.optInUseBiometric
        } else {
            !settings.firstLoginCompleted && deviceSettings.deviceSupportsBiometricId()
        }
    }

    fun showOptInUseBiometricControl(): Boolean {
        return deviceSettings.deviceSupportsBiometricId()
    }

    /**
     * Because && binds tighter than ||, this reads as an invalid state, or a PKCE flow once
     * configuration is loaded. In either case biometrics are opted out before the chain is
     * evaluated.
     */
    fun startLoginFlow() {
        if (InvalidStateCriteria().isCriteriaMet() ||
            isConfigLoaded && isPkceAuthenticationFlow) {
            logException()
            val settings: DalredorAppSettings by inject()
            // Opt out of biometrics on an invalid state or in the PKCE flow
            settings.optInUseBiometric = false
        }
        loginFlowChain.evaluate()
    }

    /**
     * Resets the login resource and cancels any member-info request in progress.
     */
    fun reset() {
        DalredorRepository.getInstance().loginResource().reset()
        DalredorRepository.getInstance().memberInfoResource().cancel()
    }

    private fun authenticationRequired() {
        loginViewStatusTypeLiveData.setValue(LoginViewFragment.LoginViewStatusType.AUTHENTICATION_REQUIRED)
    }

    internal fun biometricNeeded() {
        loginViewStatusTypeLiveData.setValue(LoginViewFragment.LoginViewStatusType.SHOW_BIOMETRIC_DIALOG)
    }

    private fun biometricEnrollmentNeeded() {
        loginViewStatusTypeLiveData.setValue(LoginViewFragment.LoginViewStatusType.SHOW_BIOMETRIC_SETUP_DIALOG)
    }

    /**
     * Builds the message from the current device and setting values and logs it as a
     * RuntimeException at debug level. It is also reached from the PKCE branch of startLoginFlow.
     */
    private fun logException() {
        val settings: DalredorAppSettings by inject()
        val message = String.format(
            "InvalidStateCriteria was met. Need to investigate. " +
                    "deviceSupportsBiometricId = %s; " +
                    "optInUseBiometric = %s; " +
                    "deviceHasEnrolledBiometric = %s",
            deviceSettings.deviceSupportsBiometricId(),
            settings.optInUseBiometric,
            deviceSettings.deviceHasEnrolledBiometric()
        )
        pmLog.d(RuntimeException(message))
    }

    private fun onInvalidLineOfBusiness() {
        analytics.loginFailure(LoginAnalyticsProvider.LoginEvent.WRONG_LINE_OF_BUSINESS)
        loginViewStatusTypeLiveData.setValue(LoginViewFragment.LoginViewStatusType.SHOW_INVALID_LINE_OF_BUSINESS_DIALOG)
    }

    /**
     * Reached both from the chain and from a LOGIN_COMPLETED outcome. Records analytics with the
     * remember-username and biometric choices and announces success for accessibility.
     */
    private fun loginConcluded() {
        val settings: DalredorAppSettings by inject()
        analytics.login(
            settings.optInRememberUsername,
            settings.optInUseBiometric
        )
        AccessibilityHelper.announce(R.string.cd_login_success)
        DalredorRepository.getInstance().resetEvaluationState()
        // After this is set, shouldBiometricOptedIn no longer defaults to true when no explicit
        // choice exists.
        settings.firstLoginCompleted=(true)
        loginViewStatusTypeLiveData.setValue(LoginViewFragment.LoginViewStatusType.LOGIN_COMPLETED)
    }

    /**
     * Resets the repository's evaluation state before the screen switches to the delete-account
     * flow.
     */
    private fun resumeDeleteAccountFlow(){
        DalredorRepository.getInstance().resetEvaluationState()
        loginViewStatusTypeLiveData.value = LoginViewFragment.LoginViewStatusType.DELETE_ACCOUNT_FLOW
    }

    /**
     * The request goes through the same login resource whose LiveData is observed in init, so any
     * result posted there reaches handleLoginResource.
     */
    fun getTokensUsingLiveData(tokenRequest: PkceTokenRequestModel) {
        val loginRepository = DalredorRepository.getInstance().loginResource()
        loginRepository.requestToken(
            tokenRequest.redirectUri,
            tokenRequest.clientId,
            tokenRequest.code,
            tokenRequest.grantType,
            tokenRequest.codeVerifier
        )
    }

}
