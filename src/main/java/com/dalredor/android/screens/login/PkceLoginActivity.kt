/*
 * Hosts the PKCE sign-in screen. It renders a splash screen with sign-in and recover actions and
 * starts the PKCE authorization through the view model and coordinator. The redirect comes back as
 * an intent. Incoming intents are matched against the configured redirect URI's scheme and
 * authority, and then the state parameter decides between two paths: exchange the code for tokens,
 * or resume a pending delete-account flow. View model states arrive as LiveData and map to
 * navigation or dialogs, and a successful configuration callback starts the login flow unless
 * delayLoginFlow is set.
 */
package com.dalredor.android.screens.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.Observer
import com.dalredor.android.common.AbstractComposeDalredorConfigFragment
import com.dalredor.android.common.PMLog
import com.dalredor.android.common.DalredorAppSettings
import com.dalredor.android.common.Status
import com.dalredor.android.common.UserSession
import com.dalredor.android.common.ui.theme.App
import com.dalredor.android.common.ui.theme.AppType
import com.dalredor.android.common.ui.theme.brandColors
import com.dalredor.android.login.LoginAnalyticsProvider
import com.dalredor.android.login.LoginLaunch
import com.dalredor.android.login.R
import com.dalredor.android.login.pkce.LoginScenario
import com.dalredor.android.login.pkce.PkceLoginCoordinator
import com.dalredor.android.login.pkce.PkceLoginRequest
import com.dalredor.android.login.pkce.repository.models.PkceTokenRequestModel
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.model.configuration.AuthenticationFlow
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.screens.login.LoginViewFragment.CredentialDialogClickListenerViewStatusType
import com.dalredor.android.screens.login.LoginViewFragment.LoginViewStatusType
import com.dalredor.android.screens.login.dialog.LoginDialogBuilder
import com.dalredor.android.screens.login.dialog.LoginDialogManager
import com.dalredor.android.ui.layouts.common.ComposeActivity
import com.dalredor.android.ui.SplashScreen
import com.dalredor.android.ui.models.Header
import com.dalredor.android.ui.screens.recover_email.RecoverEmailActivity
import com.dalredor.android.ui.screens.register_plan.RegisterPlanActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

/**
 * Receives configuration results from its base class through onConfigurationReady and pulls its
 * collaborators from Koin.
 */
class PkceLoginActivity : AbstractComposeDalredorConfigFragment(), KoinComponent {

    // Class Variables
    companion object {
        /**
         * Intent extra key; when startActivity is asked for a PKCE start, it adds this extra
         * together with FLAG_ACTIVITY_CLEAR_TOP.
         */
        const val ARG_START_PKCE_FLOW = "START_PKCE_FLOW"

        /**
         * Always launches without a transition animation; with startPkceFlow true it also clears
         * the activities above an existing instance in the task.
         */
        fun startActivity(context: Context, startPkceFlow: Boolean = false) {
            val intent = Intent(context, PkceLoginActivity::class.java)
            // Plain assignment replaces any earlier flags, so it must stay before addFlags below
            // or CLEAR_TOP would be lost.
            intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION

            if (startPkceFlow) {
                intent.putExtra(ARG_START_PKCE_FLOW, true)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }
    }

    // Class Dependencies
    private val pmLog: PMLog = KoinJavaComponent.inject<PMLog>(PMLog::class.java).value
    /**
     * Activity-scoped view model; it holds pkceState and pkceVerifier, which handleIntent compares
     * and sends when the redirect returns.
     */
    val viewModel: LoginFragmentViewModel by viewModels()
    val pkce: PkceLoginCoordinator by inject()
    private val analytics: LoginAnalyticsProvider = inject<LoginAnalyticsProvider>().value
    private val dalredorConfig: DalredorAppSettings = inject<DalredorAppSettings>().value

    // Class properties
    private lateinit var loginDialogManager: LoginDialogManager
    /**
     * When true, onConfigurationReady skips starting the login flow; startLoginFlow resets it to
     * false.
     */
    private var delayLoginFlow: Boolean = false

    // Class Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the dialog manager and observers are set up, letting the coordinator reopen
        // a saved URL as early as possible.
        handleRedirectUrls()
        // Must run before setupLiveData, which reads the lateinit loginDialogManager and would
        // otherwise throw.
        setupDialogBuilder()
        setupLiveData()

        setContent {
            LoginScreen()
        }

        // Only a launch intent carrying a data URI can be a redirect; redirects delivered to an
        // already running instance arrive through onNewIntent instead.
        if (intent.data != null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Uses the new intent parameter directly, because getIntent keeps returning the original
        // intent unless setIntent is called.
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {

        // Returns silently when no configuration is loaded yet, so a redirect arriving that early
        // is dropped.
        val config = DalredorRepository.getInstance().configResource().configuration ?: return
        val authentication = config.authentication
        if (authentication != null && authentication.identityProvider == AuthenticationFlow.PKCE) {
            val scheme: String?
            val authority: String?
            val intentAction = intent.action
            val pkceConfig = authentication.pkceConfig
            val redirectUri = pkceConfig?.redirectUri?.let { Uri.parse(it) }
            scheme = redirectUri?.scheme
            authority = redirectUri?.authority

            // The scheme must be non-null, and both the scheme and the authority must equal those
            // of the incoming data URI; an intent that is not ACTION_VIEW is ignored.
            if (intentAction == Intent.ACTION_VIEW && scheme != null && intent.data?.authority == authority && intent.data?.scheme == scheme) {


                val errorQuery = intent.data?.getQueryParameter("error")
                val codeQuery = intent.data?.getQueryParameter("code")
                val receivedState = intent.data?.getQueryParameter("state")

                // The state returned by the authorization server must match the value the view
                // model generated for this login; otherwise the delete-account state is checked
                // next.
                if (receivedState == viewModel.pkceState) {
                    // A token exchange happens only when the error parameter is absent or blank
                    // and the code is non-blank.
                    if (errorQuery.isNullOrBlank() && !codeQuery.isNullOrBlank()) {
                        Log.i(localClassName, "CODE FOUND, EXCHANGING CODE FOR TOKEN")
                        // Code found, get token
                        val model = PkceTokenRequestModel(
                            redirectUri = pkceConfig!!.redirectUri,
                            clientId = pkceConfig.clientID,
                            code = codeQuery,
                            grantType = getString(R.string.grant_type),
                            codeVerifier = viewModel.pkceVerifier
                        )
                        // The verifier must be the one paired with the challenge sent in the
                        // authorization request, or the token endpoint rejects the exchange.
                        viewModel.getTokensUsingLiveData(model)
                    } else {
                        // Error
                        Log.i(localClassName, "ERROR: $errorQuery. Starting new login flow.")
                    }
                } else if (receivedState == pkce.getDeleteAccountState()) {
                    if (errorQuery.isNullOrBlank() && !codeQuery.isNullOrBlank()) {
                        Log.i(localClassName, "Delete account flow found, resuming it.")
                        // The returned code is not exchanged here; only the coordinator's
                        // delete-account state is advanced.
                        pkce.updateDeleteAccountState()
                    }
                } else {
                    // Any other state, including a missing one, only logs and ends handling.
                    Log.i(localClassName, "State is not valid. Stopping login flow.")
                }
            }
        }
    }

    @Composable
    fun LoginScreen() {
        // Children are stacked in order: the background colour, then the optional image, then the
        // login content on top.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    color = colorResource(id = R.color.background_image_background)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The background image is drawn only for the DALREDOR app type; other types show the
            // plain background colour.
            if (App.appType == AppType.DALREDOR) {
                Image(
                    painter = painterResource(id = R.drawable.main_background),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
            DisplayPkceLoginFlow()
        }
    }

    @Composable
    private fun DisplayPkceLoginFlow(
    ) {
        // MY_CARE gets a two-colour linear gradient across the box, and every other app type gets
        // the flat brand6 colour.
        val backgroundBrush =
            if (App.appType == AppType.MY_CARE) {
                val brush = Brush.linearGradient(
                    colors = listOf(
                        Color(0xFF117BAB),
                        Color(0xFF003651)
                    )
                )

                Modifier.background(brush = brush)
            } else {
                Modifier.background(brandColors.brand6)
            }
        ComposeActivity().FullScreenView(
            Header(
                ""
            )
        ) {
            // The chosen background modifier is passed down and combined with fillMaxSize in
            // displayPkceLoginFlowContent.
            displayPkceLoginFlowContent(
                backgroundModifier = backgroundBrush,
                activity = this
            )
        }
    }

    private fun setupDialogBuilder() {
        // The mediator wraps a builder tied to this activity, so dialogs are created against this
        // activity's context.
        loginDialogManager = LoginDialogManager(
            CredentialsLoginDialogMediator(
                LoginDialogBuilder(this)
            )
        )
    }

    private fun setupLiveData() {
        // Both observers are bound to this activity's lifecycle, so they deliver only while it is
        // at least started and are removed on destroy.
        viewModel.state.observe(this, loginViewStatusObserver())
        loginDialogManager.state.observe(this, loginDialogStatusObserver())
    }

    private fun loginDialogStatusObserver(): Observer<CredentialDialogClickListenerViewStatusType?> {
        return Observer { type ->
            type?.let {
                when (it) {
                    CredentialDialogClickListenerViewStatusType.CREDENTIAL_DIALOG_POSITIVE_BUTTON_CLICKED -> {
                    }
                    else -> {}
                }
            }
        }
    }

    private fun loginViewStatusObserver(): Observer<LoginViewStatusType?> {
        return Observer { type ->
            type?.let {

                when (it) {
                    LoginViewStatusType.AUTHENTICATION_REQUIRED -> {
                        // Start Pkce authentication logic
                        loginWithPkce()
                    }
                    LoginViewStatusType.LOGIN_COMPLETED -> {
                        onLoginConcluded()
                    }
                    LoginViewStatusType.DELETE_ACCOUNT_FLOW -> {
                        onDeleteAccountFlowResumed()
                    }
                    LoginViewStatusType.SHOW_DATA_ERROR_DIALOG -> { //any error that should throw a generic data error pop up
                        loginDialogManager.showDataErrorDialog()
                    }
                    LoginViewStatusType.SHOW_INVALID_CREDENTIAL_DIALOG -> {
                        loginDialogManager.showInvalidCredentialsDialog()
                    }
                    LoginViewStatusType.SHOW_INVALID_LINE_OF_BUSINESS_DIALOG -> {
                        loginDialogManager.showInvalidLineOfBusinessDialog()
                    }
                    // A null isRegisterPlanEnabled value counts as false, which shows the
                    // missing-member-key dialog.
                    LoginViewStatusType.SHOW_MEMBER_KEY_MISSING_DIALOG -> {
                        if (viewModel.isRegisterPlanEnabled.value == true) {
                            onRegisterAPlan()
                        } else {
                            loginDialogManager.showMemberKeyMissingDialog(this)
                        }
                    }
                    LoginViewStatusType.SHOW_TOKEN_EXPIRATION_DIALOG -> {
                        loginDialogManager.showTokenExpiredDialog()
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // The coordinator's service is unbound on every stop, not only on destroy.
        pkce.unbindService()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun startLoginFlow() {
        // Clears the delay flag so that a later onConfigurationReady is also allowed to start the
        // flow.
        delayLoginFlow = false
        viewModel.startLoginFlow()
    }

    fun onLoginConcluded() {
        // Does nothing unless the session is authorized.
        if (get<UserSession>().isAuthorized) {
            get<LoginLaunch>().launchDashboard(this@PkceLoginActivity)
            // The finish is posted 2000 ms after launching the dashboard rather than called at
            // once, and the handler holds this activity until the delay runs.
            Handler(Looper.getMainLooper()).postDelayed({
                                                     this@PkceLoginActivity.finish()
                                                 }, 2000)
        }
    }

    private fun onDeleteAccountFlowResumed() {
        if (get<UserSession>().isAuthorized) {
            // Mirrors onLoginConcluded but opens account settings, again finishing after 2000 ms,
            // and only for an authorized session.
            get<LoginLaunch>().launchAccountSettings(this@PkceLoginActivity)
            Handler(Looper.getMainLooper()).postDelayed({
                                                     this@PkceLoginActivity.finish()
                                                 }, 2000)
        }
    }

    fun loginWithPkce() {
        // Resets the scenario to DEFAULT so a previous scenario does not carry over into this
        // login.
        pkce.loginScenario = LoginScenario.DEFAULT
        val pkceLoginRequest = PkceLoginRequest(this)
        // The credential login coordinator is installed before loginWithPkce so the view model
        // uses it for this request.
        viewModel.setLoginCoordinator(
            LoginCoordinatorFactory.create(
                LoginCoordinatorFactory.LoginCoordinatorEnum.CREDENTIAL_LOGIN_FLOW,
                this
            )
        )
        viewModel.loginWithPkce(pkceLoginRequest)
    }


    fun onRecoverAccount() {
        RecoverEmailActivity.startActivity(this)
    }

    fun onRegisterAPlan() {
        RegisterPlanActivity.startActivity(this)
        // Finishes this screen so that going back from registration does not return to sign-in.
        finish()
    }

    override fun onConfigurationReady(status: Status, config: ConfigurationModel) {
        if (status == Status.SUCCESS) {
            val authentication = config.authentication
            // The login flow starts only after a successful load of a PKCE configuration; a failed
            // load, another provider or a set delay flag starts nothing.
            if (authentication?.identityProvider == AuthenticationFlow.PKCE && !delayLoginFlow) {
                viewModel.startLoginFlow()
            }
        }
    }

    private fun handleRedirectUrls() {
        // Delegates entirely to the coordinator, which decides whether a saved URL exists to
        // reopen.
        pkce.openLastSavedUrlIfAny(this)
    }
}

/**
 * The PKCE landing screen: Sign in starts the PKCE login, Recover account (shown when configured)
 * opens account recovery.
 */
@Composable
fun displayPkceLoginFlowContent(backgroundModifier: Modifier, activity: PkceLoginActivity) {
    // The caller's background modifier comes first and fillMaxSize is appended, so the background
    // covers the whole screen.
    Box(modifier = backgroundModifier.fillMaxSize()) {
        SplashScreen(
            model = activity.viewModel,
            onSignInClick = { activity.loginWithPkce() },
            onRecoverClick = { activity.onRecoverAccount() },
            isSignInButtonLoading = activity.viewModel.pkceSignInButtonLoadingIndicator,
            showRecoverAccount = activity.viewModel.pkceShowRecoverAccount.observeAsState(false)
        )
    }
}
