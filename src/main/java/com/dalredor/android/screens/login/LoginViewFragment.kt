package com.dalredor.android.screens.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.dalredor.android.common.AbstractDalredorConfigFragment
import com.dalredor.android.common.BuildCheck
import com.dalredor.android.common.Navigator
import com.dalredor.android.common.PMLog
import com.dalredor.android.common.DalredorAppSettings
import com.dalredor.android.common.Status
import com.dalredor.android.common.ViewUtilities
import com.dalredor.android.common.extensions.viewBinding
import com.dalredor.android.customviews.BottomImage
import com.dalredor.android.login.LoginAnalyticsProvider
import com.dalredor.android.login.LoginLaunch
import com.dalredor.android.login.R
import com.dalredor.android.login.databinding.FragmentLoginBinding
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.screens.login.dialog.BiometricDialogBuilder
import com.dalredor.android.screens.login.dialog.BiometricDialogManager
import com.dalredor.android.screens.login.dialog.LoginDialogBuilder
import com.dalredor.android.screens.login.dialog.LoginDialogManager
import com.dalredor.android.screens.splash.SplashActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.java.KoinJavaComponent

/**
 * A login screen that offers login via username/password.
 */
class LoginViewFragment : AbstractDalredorConfigFragment(), KoinComponent {

    private val pmLog: PMLog = KoinJavaComponent.inject<PMLog>(PMLog::class.java).value

    private val binding by viewBinding(FragmentLoginBinding::bind)
    private val viewModel: LoginFragmentViewModel by activityViewModels()
    private lateinit var loginDialogManager: LoginDialogManager
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var biometricDialogManager: BiometricDialogManager
    private var isConfigurationReady = false
    private var isBiometricAuthenticated = false
    private val analytics: LoginAnalyticsProvider = inject<LoginAnalyticsProvider>().value
    private val dalredorConfig: DalredorAppSettings = inject<DalredorAppSettings>().value
    private var delayLoginFlow = false

    /**
     * Companion can be used to create the [LoginViewFragment].
     *
     */
    companion object {
        @JvmStatic
        fun create(delayLoginFlow: Boolean): LoginViewFragment {
            val frag = LoginViewFragment()
            frag.delayLoginFlow = delayLoginFlow
            return frag
        }
    }

    /**
     * Contains the possible credential login dialog button click event click types.
     *
     */
    enum class CredentialDialogClickListenerViewStatusType {
        CREDENTIAL_DIALOG_POSITIVE_BUTTON_CLICKED,
        CREDENTIAL_DIALOG_NEGATIVE_BUTTON_CLICKED,
    }

    /**
     * Contains the possible biometric login dialog button click event click types.
     *
     */
    enum class BiometricDialogClickListenerViewStatusType {
        BIOMETRIC_SETUP_DIALOG_CANCEL_CLICKED,
        BIOMETRIC_SETUP_DIALOG_ALTERNATE_BUTTON_CLICKED
    }

    /**
     * An enumeration of possible values of what type of status the login view state might change too.
     *
     */
    enum class LoginViewStatusType {
        LOGIN_COMPLETED,
        SHOW_INVALID_LINE_OF_BUSINESS_DIALOG,
        SHOW_MEMBER_KEY_MISSING_DIALOG,
        SHOW_DATA_ERROR_DIALOG,
        SHOW_INVALID_CREDENTIAL_DIALOG,
        SHOW_TOKEN_EXPIRATION_DIALOG,
        SHOW_BIOMETRIC_DIALOG,
        SHOW_BIOMETRIC_SETUP_DIALOG,
        RESET_FOR_CREDENTIALS_LOGIN_RETRY,
        AUTHENTICATION_REQUIRED,
        DELETE_ACCOUNT_FLOW,
    }

    /**
     * Sets up biometrics when the fragment is created.
     *
     * @param savedInstanceState Bundle containing state values information to restore.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBiometrics()
    }

    /**
     * Sets up biometrics for use during login.
     *
     */
    private fun setupBiometrics() {
        // Authentication callbacks run on the main thread, so they may touch views and the view
        // model directly.
        val executor = ContextCompat.getMainExecutor(requireContext())
        biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Any biometric error, including the user pressing the "use password" negative
                // button, clears the opt-in switch. The change listener on that switch then also
                // resets the stored credentials before falling back to the typed password.
                onChangeOptInUseBiometric(false)
                onBiometricUsePasswordLogin()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                onShowLoading()
                // Set before the login result arrives; onLoginCompleted reads this flag to decide
                // whether to persist the credentials.
                isBiometricAuthenticated = true
                // Stored credentials take priority: when present, a biometric success replays a
                // normal credential login with them. Only when nothing is stored does the
                // biometric-id flow run.
                if (dalredorConfig.isUserCredentialStored()) {
                    viewModel.loginWithCredentials(
                        dalredorConfig.getStoreUserName(),
                        dalredorConfig.getStoreUserPassword(),
                        LoginCoordinatorFactory.create(
                            LoginCoordinatorFactory.LoginCoordinatorEnum.CREDENTIAL_LOGIN_FLOW,
                            requireContext(),
                        ),
                    )
                } else {
                    viewModel.loginWithBiometricId(
                        LoginCoordinatorFactory.create(
                            LoginCoordinatorFactory.LoginCoordinatorEnum.BIOMETRIC_LOGIN_FLOW,
                            requireContext(),
                        ),
                    )
                }
            }
        })
    }

    /**
     * Initializes the fragment view.
     *
     * @param inflater LayoutInflater.
     * @param container ViewGroup.
     * @param savedInstanceState Bundle.
     * @return View.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // layoutResId must be set before the base onCreateView inflates rootView.
        setLayoutResId(R.layout.fragment_login)
        super.onCreateView(inflater, container, savedInstanceState)
        // The dialog managers must exist before setupLiveData observes their state, so this order
        // is fixed.
        setupDialogBuilder()
        setupLiveData()
        return rootView
    }

    /**
     * Called after the view has been created.
     *
     * @param view The fragment view.
     * @param savedInstanceState Saved state if any.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val bottomImage = view.findViewById<BottomImage>(R.id.bottom_image)
        val bottomImageMyCare = view.findViewById<BottomImage>(R.id.bottom_image_my_care)
        val buildCheck: BuildCheck by inject()
        // Only one of the two bottom images is made visible, chosen by build flavour.
        if (buildCheck.isMyCareBuild()) {
            bottomImageMyCare.visibility = View.VISIBLE
        } else {
            bottomImage.visibility = View.VISIBLE
        }
        setInitialControlState()
        if (!delayLoginFlow) {
            viewModel.startLoginFlow()
        }
    }

    /**
     * Sets up the dialog builder.
     *
     */
    private fun setupDialogBuilder() {
        val loginDialogBuilder = LoginDialogBuilder((activity as AppCompatActivity?)!!)
        loginDialogManager = LoginDialogManager(CredentialsLoginDialogMediator(loginDialogBuilder))
        val biometricDialogBuilder = BiometricDialogBuilder()
        biometricDialogManager = BiometricDialogManager(BiometricDialogMediator(requireActivity() as AppCompatActivity, biometricDialogBuilder))
    }

    /**
     * Sets up the live data objects.
     *
     */
    private fun setupLiveData() {
        // Observers use viewLifecycleOwner, not the fragment, because the bindings they touch
        // exist only between onCreateView and onDestroyView.
        viewModel.state.observe(viewLifecycleOwner, loginViewStatusObserver())
        biometricDialogManager.state.observe(viewLifecycleOwner, biometricDialogStatusObserver())
        loginDialogManager.state.observe(viewLifecycleOwner, loginDialogStatusObserver())
    }

    /**
     * Creates a login dialog status observer.
     *
     * @return Observer<CredentialDialogClickListenerViewStatusType>.
     */
    private fun loginDialogStatusObserver() =
        Observer<CredentialDialogClickListenerViewStatusType?> { credentialDialogClickListenerViewState ->
            if (credentialDialogClickListenerViewState != null &&
                credentialDialogClickListenerViewState ==
                CredentialDialogClickListenerViewStatusType.CREDENTIAL_DIALOG_POSITIVE_BUTTON_CLICKED
            ) {
                onResetForCredentialsLoginRetry()
            }
        }

    /**
     * Creates a login view status observer.
     *
     * @return Observer<LoginViewStatusType>.
     */
    private fun loginViewStatusObserver() =
        Observer<LoginViewStatusType?> { loginViewState ->
            if (loginViewState != null) {
                when (loginViewState) {
                    LoginViewStatusType.LOGIN_COMPLETED -> onLoginCompleted()
                    LoginViewStatusType.SHOW_DATA_ERROR_DIALOG -> loginDialogManager.showDataErrorDialog()
                    // After this dialog the button is re-evaluated, which also hides any loading
                    // spinner.
                    LoginViewStatusType.SHOW_MEMBER_KEY_MISSING_DIALOG -> {
                        loginDialogManager.showMemberKeyMissingDialog(context)
                        setSigninButtonState()
                    }
                    LoginViewStatusType.SHOW_INVALID_CREDENTIAL_DIALOG -> loginDialogManager.showInvalidCredentialsDialog()
                    LoginViewStatusType.SHOW_TOKEN_EXPIRATION_DIALOG -> loginDialogManager.showTokenExpiredDialog()
                    LoginViewStatusType.SHOW_INVALID_LINE_OF_BUSINESS_DIALOG -> loginDialogManager.showInvalidLineOfBusinessDialog()
                    LoginViewStatusType.SHOW_BIOMETRIC_DIALOG -> showBiometricNeededDialog()
                    LoginViewStatusType.SHOW_BIOMETRIC_SETUP_DIALOG -> biometricDialogManager.showBiometricSetupNeededDialog()
                    LoginViewStatusType.RESET_FOR_CREDENTIALS_LOGIN_RETRY -> onResetForCredentialsLoginRetry()
                    else -> {
                    }
                }
            }
        }

    /**
     * Shows the biometric needed dialog.
     *
     */
    private fun showBiometricNeededDialog() {
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(requireContext().getString(R.string.dlg_biometric_title))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .setNegativeButtonText(requireContext().getString(R.string.dlg_btn_use_password))
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Creates a biometric dialog status observer.
     *
     * @return Observer<BiometricDialogClickListenerViewStatusType>.
     */
    private fun biometricDialogStatusObserver() =
        Observer<BiometricDialogClickListenerViewStatusType?> { biometricDialogClickListenerViewState ->
            if (biometricDialogClickListenerViewState != null) {
                when (biometricDialogClickListenerViewState) {
                    // Cancel on the setup dialog turns opt-in on and opens system enrollment. The
                    // alternate button turns it off and restarts the login flow.
                    BiometricDialogClickListenerViewStatusType.BIOMETRIC_SETUP_DIALOG_CANCEL_CLICKED -> {
                        onChangeOptInUseBiometric(true)
                        onResetForCredentialsLoginRetry()
                        onOpenBiometricEnrollment()
                    }
                    BiometricDialogClickListenerViewStatusType.BIOMETRIC_SETUP_DIALOG_ALTERNATE_BUTTON_CLICKED -> {
                        onChangeOptInUseBiometric(false)
                        viewModel.startLoginFlow()
                    }
                }
            }
        }

    /**
     * Called when the fragment is stopping.
     *
     */
    override fun onStop() {
        super.onStop()
        ViewUtilities.hideKeyboard(requireActivity())
        // Clear view-model state on stop so a state left from this visit is not replayed to the
        // observers when the view returns. The observers are bound to the view lifecycle, and the
        // view model is activity-scoped.
        viewModel.reset()
    }

    /**
     * Called when the fragment is resuming.
     * Updates the visibility and state of the biometric opt-in control.
     *
     */
    override fun onResume() {
        super.onResume()
        // This is re-read on every resume so it reflects enrollment changes made in system
        // settings while the fragment was away.
        binding.controlLoginContainer.useBiometricIdRow.isVisible = viewModel.showOptInUseBiometricControl()
        binding.controlLoginContainer.useBiometricId.isChecked = viewModel.shouldBiometricOptedIn()
    }

    /**
     * Resets the state for credential login retry.
     *
     */
    private fun onResetForCredentialsLoginRetry() {
        setSigninButtonState()
    }

    /**
     * Handles login with password.
     *
     */
    private fun onBiometricUsePasswordLogin() {
        loginWithCredentials()
    }

    /**
     * Handles switching to the Biometric enrollment screen
     *
     */
    private fun onOpenBiometricEnrollment() {
        binding.controlLoginContainer.useBiometricId.isChecked = true
        // Click handlers can fire after the fragment is detached; this check keeps requireActivity
        // from throwing.
        if (activity != null) {
            Navigator.openBiometricsEnrollment(requireActivity())
        }
    }

    /**
     * Handles the optIn use of biometrics.
     *
     * @param status Boolean optIn use biometrics.
     */
    private fun onChangeOptInUseBiometric(status: Boolean) {
        binding.controlLoginContainer.useBiometricId.isChecked = status
    }

    /**
     * Handles showing the loading spinner.
     *
     */
    private fun onShowLoading() {
        setLoginSigninButtonToLoading()
    }

    /**
     * Clears the delayed start and starts the login flow.
     *
     */
    fun startLoginFlow() {
        // Clear the flag first so a later onConfigurationReady does not start the flow a second
        // time on top of this call.
        delayLoginFlow = false
        viewModel.startLoginFlow()
    }
    /**
     * Handles the log in of the user.
     *
     */
    private fun loginWithCredentials() {
        // Login runs only if both fields pass isLoginAllowed. Otherwise the call does nothing and
        // the button state is left alone.
        if (viewModel.isLoginAllowed(binding.controlLoginContainer.txtUsername.text, binding.controlLoginContainer.txtPassword.text)) {
            setLoginSigninButtonToLoading()

            viewModel.loginWithCredentials(
                binding.controlLoginContainer.txtUsername.text,
                binding.controlLoginContainer.txtPassword.text,
                LoginCoordinatorFactory.create(
                    LoginCoordinatorFactory.LoginCoordinatorEnum.CREDENTIAL_LOGIN_FLOW,
                    requireContext(),
                ),
            )
        }
    }

    /**
     * Creates the forgot password link listener.
     *
     * @param dalredorConfig The app configuration.
     * @param linkForgotPassword The Link TextView.
     */
    private fun createForgotPasswordLinkListener(
        dalredorConfig: ConfigurationModel,
        linkForgotPassword: TextView,
    ) {
        linkForgotPassword.setOnClickListener {
            analytics.forgotPasswordClicked()
            val forgotPasswordUrl = dalredorConfig.forgotPasswordUrl
            // Same detach guard as above before opening the web page.
            if (activity != null) {
                Navigator.openWebPage(requireActivity(), forgotPasswordUrl)
            }
        }
    }

    /**
     * Creates the new account creation link listener.
     *
     * @param dalredorConfig The app configuration.
     * @param linkNewAccount The Link TextView.
     */
    private fun createNewAccountLinkListener(
        dalredorConfig: ConfigurationModel,
        linkNewAccount: TextView,
    ) {
        linkNewAccount.setOnClickListener {
            analytics.createAnAccountClicked()
            val createNewAccountUrl = dalredorConfig.createNewAccountUrl
            if (activity != null) {
                Navigator.openWebPage(requireActivity(), createNewAccountUrl)
            }
        }
    }

    /**
     * Shows the chatbot link and sets its click handler if the chatbot is enabled.
     *
     * @param dalredorConfig The app configuration.
     * @param chatbot The chatbot view.
     */
    private fun createHealthBotListener(
        dalredorConfig: ConfigurationModel,
        chatbot: TextView,
    ) {
        // The chatbot link stays hidden and has no listener unless it is enabled in the
        // configuration.
        if (dalredorConfig.healthBotEnabled) {
            chatbot.visibility = View.VISIBLE
            chatbot.setOnClickListener {
                val loginLaunch: LoginLaunch by inject()
                loginLaunch.launchHealthBot(requireActivity())
            }
        }
    }

    /**
     * Sets up the link click handlers on the login screen.
     *
     * @param dalredorConfig The app configuration.
     */
    private fun setUpLoginLinkHandlers(dalredorConfig: ConfigurationModel) {
        val linkForgotPassword = rootView.findViewById<TextView>(R.id.forgot_link)
        createForgotPasswordLinkListener(dalredorConfig, linkForgotPassword)
        val linkNewAccount = rootView.findViewById<TextView>(R.id.new_account_link)
        createNewAccountLinkListener(dalredorConfig, linkNewAccount)
        val textview = rootView.findViewById<TextView>(R.id.chatbot_link)
        createHealthBotListener(dalredorConfig, textview)
    }

    /**
     * Creates the text box watcher.
     *
     */
    private fun createLoginTextboxWatcher() {
        // Signin button is disabled until the user enters both their username and password.
        val loginTextboxWatcher: TextWatcher =
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // Each keystroke in either field re-evaluates whether sign-in is allowed. One
                    // watcher instance is shared by both fields.
                    setSigninButtonState()
                }

                override fun afterTextChanged(s: Editable) {}
            }
        binding.controlLoginContainer.txtUsername.addTextChangedListener(loginTextboxWatcher)
        binding.controlLoginContainer.txtPassword.addTextChangedListener(loginTextboxWatcher)
    }

    /**
     * Sets up the handler for when the Go key is pressed on the keyboard.
     *
     * @param actionId int value relating to which key was pressed.
     * @return True if it was a Go keypress and the login was started.
     */
    private fun loginOnKeyboardEnter(actionId: Int): Boolean =
        if (actionId == EditorInfo.IME_ACTION_GO && binding.btnSignin.isEnabled) {
            loginWithCredentials()
            true
        } else {
            false
        }

    /**
     * Sets up the click handlers for the controls on the login screen.
     *
     * @param dalredorConfig The app configuration.
     */
    private fun setupControlEventHandlers(dalredorConfig: ConfigurationModel) {
        binding.btnSignin.setOnClickListener { loginWithCredentials() }

        binding.controlLoginContainer.rememberUserIdRow.setOnClickListener { binding.controlLoginContainer.rememberUserId.toggle() }
        binding.controlLoginContainer.rememberUserIdRow.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // The row takes focus in place of the checkbox, so the focus event is
                    // forwarded to keep accessibility announcing the switch.
                    binding.controlLoginContainer.rememberUserId.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_VIEW_FOCUSED,
                    )
                }
            }
        binding.controlLoginContainer.rememberUserId.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.rememberUsername(isChecked)
        }

        binding.controlLoginContainer.useBiometricId.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.onBiometricOptedIn(isChecked)
            if (!isChecked) {
                // Turning biometrics off, by the user or by onAuthenticationError, discards stored
                // credentials. The next biometric success then cannot replay an old password.
                this@LoginViewFragment.dalredorConfig.resetStoredUserCredential()
            }
        }
        binding.controlLoginContainer.useBiometricIdRow.setOnClickListener { binding.controlLoginContainer.useBiometricId.toggle() }
        binding.controlLoginContainer.useBiometricIdRow.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    binding.controlLoginContainer.useBiometricId.sendAccessibilityEvent(
                        AccessibilityEvent.TYPE_VIEW_FOCUSED,
                    )
                }
            }
        // Touching the background dismisses the keyboard. Returning the result of performClick
        // keeps click accessibility behaviour consistent.
        binding.signinLayout.setOnTouchListener { _, _ ->
            ViewUtilities.hideKeyboard(requireActivity())
            binding.signinLayout.performClick()
        }

        setKeyboardListenerForPassword()
        createLoginTextboxWatcher()
        setUpLoginLinkHandlers(dalredorConfig)
    }

    /**
     * Sets the keyboard Go listener for the password field.
     *
     */
    private fun setKeyboardListenerForPassword() {
        binding.controlLoginContainer.txtPassword.setOnEditorActionListener { v, actionId, event ->
            loginOnKeyboardEnter(actionId)
        }
    }

    /**
     * Sets the initial values for the remember username control and the username field.
     *
     */
    private fun setInitialControlState() {
        val rememberUsername = binding.controlLoginContainer.rememberUserId
        val appSettings: DalredorAppSettings by inject()
        rememberUsername.isChecked = appSettings.getOptInRememberUsername()
        setSigninButtonState()
        // The saved username is set after the button state, but this text change triggers the
        // watcher only once handlers are installed. Until then the button stays disabled through
        // isConfigurationReady.
        binding.controlLoginContainer.txtUsername.text = viewModel.getSavedUsername() ?: ""
    }

    /**
     * Sets the state of the login Signin button.
     *
     */
    private fun setSigninButtonState() {
        // Both conditions are required: the button stays disabled until onConfigurationReady
        // reports SUCCESS, even if the fields are already filled. This also hides the spinner, so
        // every path that calls it ends any loading state.
        binding.btnSignin.isEnabled = isConfigurationReady && viewModel.isLoginAllowed(
            binding.controlLoginContainer.txtUsername.text,
            binding.controlLoginContainer.txtPassword.text,
        )
        binding.fullScreenSpinner.hide()
    }

    /**
     * Sets the state of login Signin button to show a loading spinner and hides the keyboard.
     *
     */
    private fun setLoginSigninButtonToLoading() {
        binding.btnSignin.isEnabled = false
        ViewUtilities.hideKeyboard(requireActivity())
        binding.fullScreenSpinner.show()
    }

    /**
     * Handles the completion of logging in and transferring control to the next view.
     *
     */
    private fun onLoginCompleted() {
        if (dalredorConfig.getOptInUseBiometric() && isBiometricAuthenticated && !dalredorConfig.isUserCredentialStored() &&
            viewModel.isLoginAllowed(binding.controlLoginContainer.txtUsername.text, binding.controlLoginContainer.txtPassword.text)
        ) {
            // Store the typed credentials only after a biometric login succeeded with opt-in on
            // and nothing stored yet. Later biometric successes then log in with these saved
            // values instead of the biometric-id flow.
            dalredorConfig.setStoreUserName(binding.controlLoginContainer.txtUsername.text)
            dalredorConfig.setStoreUserPassword(binding.controlLoginContainer.txtPassword.text)
        }
        (requireActivity() as SplashActivity).onLoginConcluded()
    }

    /**
     * Called when the configuration has been populated and is ready.
     *
     * @param status           An overall status detailing the result of the retrieval of the configuration.
     * @param dalredorConfig Holds the configuration if it is successfully retrieved.
     */
    override fun onConfigurationReady(
        status: Status,
        dalredorConfig: ConfigurationModel,
    ) {
        if (status == Status.SUCCESS) {
            binding.loginFragmentUsernamePassword.visibility = View.VISIBLE
            isConfigurationReady = true
            setSigninButtonState()
            setupControlEventHandlers(dalredorConfig)
            // When created with delayLoginFlow, the automatic start is held back until the host
            // calls startLoginFlow(). onViewCreated also calls viewModel.startLoginFlow() only
            // when the start is not delayed.
            if (!delayLoginFlow) {
                viewModel.startLoginFlow()
            }
        }
    }
}
