/*
 * Builds PKCE authorization and logout URLs and opens them in a Custom Tab through TwaLauncher.
 * Each login or logout call builds a URI from the configuration read once at construction. It then
 * creates a CustomTabController, binds it and launches the URI. The controller is kept in a field
 * so that the tab-hidden callback or unbindService can release it later. A URL passed to logout is
 * held until openLastSavedUrlIfAny opens and clears it, and account-deletion logins replace the
 * caller's state with a cached random value that updateDeleteAccountState resets.
 */
package com.dalredor.android.login.pkce

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsCallback
import com.google.androidbrowserhelper.trusted.TwaLauncher
import com.dalredor.android.common.UserSession
import com.dalredor.android.common.extensions.toUri
import com.dalredor.android.login.R
import com.dalredor.android.login.pkce.webauth.CustomTabController
import com.dalredor.android.login.pkce.webauth.CustomTabOptions
import com.dalredor.android.login.pkce.webauth.TabsCallback
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.model.configuration.AuthenticationFlow
import com.dalredor.android.network.request.DalredorRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PkceLoginCoordinator : KoinComponent {

    companion object {
        private const val RESPONSE_TYPE_CODE = "code"
        private const val KEY_RESPONSE_TYPE = "response_type"
        private const val KEY_CODE_CHALLENGE = "code_challenge"
        private const val KEY_CODE_CHALLENGE_METHOD = "code_challenge_method"
        private const val METHOD_SHA_256 = "S256"
        private const val HINT = "login_hint"
        private const val AUDIENCE = "https://api.insurer.example/mobile/mre/"
        private const val KEY_NONCE = "nonce"
        private const val KEY_CLIENT_ID = "client_id"
        private const val KEY_REDIRECT_URI = "redirect_uri"
        private const val KEY_SCOPE = "scope"
        private const val PKCE_SCOPE = "openid offline_access email"
        private const val DELETE_PKCE_SCOPE = "openid offline_access email delete:profile"
        private const val KEY_STATE = "state"
        private const val KEY_AUDIENCE = "audience"
        private const val PROMPT_KEY = "prompt"
        private const val PROMPT_VALUE = "none"
        private const val ID_TOKEN_HINT = "id_token_hint"
        private const val LOGOUT_REDIRECT_URI = "post_logout_redirect_uri"
    }

    /**
     * Injected through Koin; logoutUrlBuilder reads its idToken at the moment the logout URL is
     * built.
     */
    val userSession: UserSession by inject()
    val customTabsOptions = CustomTabOptions.newBuilder()
        .withToolbarColor(R.color.brand3)
        .showTitle(true)
        .build()
    /**
     * Read once from the repository when the coordinator is created, so later configuration
     * changes are not seen here; a null value makes both URL builders start from an empty
     * Uri.Builder.
     */
    private var configModel: ConfigurationModel? =
        DalredorRepository.getInstance().configResource().configuration
    /**
     * Holds the controller from the most recent login or logout call; the tab callbacks and
     * unbindService read it.
     */
    private var customTabsController: CustomTabController? = null

    /**
     * Blank means no delete-account state has been generated yet; getDeleteAccountState fills it
     * lazily.
     */
    private var pkceDeleteAccountState = ""
    var loginScenario: LoginScenario = LoginScenario.DEFAULT

    /**
     * Set by logout and consumed by openLastSavedUrlIfAny.
     */
    var url: String? = null

    fun openLastSavedUrlIfAny(context: Context) {
        val uri = url?.toUri()
        // Only https URLs are opened; a null value or any other scheme is dropped.
        if (uri != null && uri.scheme == "https") {
            val launcher = TwaLauncher(context)
            // This controller is neither bound nor stored, so no callback or unbind follows the
            // launch.
            CustomTabController(context, customTabsOptions, launcher).launchUri(uri, false)
        }
        // Cleared whether or not it was opened, so a saved URL is tried at most once.
        url = null
    }

    fun login(
        context: Context,
        challenge: String,
        state: String,
        nonce: String,
        hint: String?,
        forceSilent: Boolean = false,
        deleteAccount: Boolean = false
    ) {
        // With deleteAccount true, the state argument is ignored in favour of
        // getDeleteAccountState.
        val uri = loginUrlBuilder(challenge, state, nonce, hint, forceSilent, deleteAccount)

        val launcher = TwaLauncher(context)
        // Assigned before launch so the callback below, which reads the field when the event
        // arrives, finds a controller to unbind.
        customTabsController = CustomTabController(
            context,
            customTabsOptions,
            launcher,
            TabsCallback { navigationEvent ->
                if (navigationEvent == CustomTabsCallback.TAB_HIDDEN) {
                    // Closing the tab releases the binding made by bindService.
                    customTabsController?.unbindService()
                }
            }).apply {
            bindService()
        }
        customTabsController?.launchUri(uri, false)
    }

    /**
     * Same flow as the other overload, with the challenge, state, nonce, hint and flags taken from
     * the request object.
     */
    fun login(loginRequest: PkceLoginRequest) {
        val uri = loginUrlBuilder(
            loginRequest.getCodeChallenge(),
            loginRequest.getState(),
            loginRequest.getNonce(),
            loginRequest.getLoginHint(),
            loginRequest.getForceSilentFlag(),
            loginRequest.getDeleteAccountFlag()
        )

        val launcher = TwaLauncher(loginRequest.context)
        customTabsController = CustomTabController(
            loginRequest.context,
            customTabsOptions,
            launcher,
            TabsCallback { navigationEvent ->
                if (navigationEvent == CustomTabsCallback.TAB_HIDDEN) {
                    customTabsController?.unbindService()
                }
            }).apply {
            bindService()
        }
        customTabsController?.launchUri(uri, false)
    }

    fun logout(context: Context, url: String? = null, finishActivity: Boolean = false): Boolean {
        // Saved before the provider check, so the URL is kept even when this returns false.
        this.url = url
        val identityProvider = configModel?.authentication?.identityProvider
        // Only the PKCE flow opens a logout tab; the return value tells the caller whether a tab
        // was launched.
        if (identityProvider == AuthenticationFlow.PKCE) {
            val uri = logoutUrlBuilder()
            val launcher = TwaLauncher(context)
            customTabsController = CustomTabController(
                context,
                customTabsOptions,
                launcher,
                TabsCallback { navigationEvent ->
                    if (finishActivity && navigationEvent == CustomTabsCallback.TAB_HIDDEN) {
                        if (context is Activity) {
                            // finishAffinity closes this activity and those below it in the same
                            // task; a non-Activity context skips this step but still unbinds.
                            context.finishAffinity()
                        }
                        customTabsController?.unbindService()
                    }
                }).apply {
                bindService()
            }
            customTabsController?.launchUri(uri, false)
            return true
        }
        return false
    }

    /**
     * Also drops the reference, so a later TAB_HIDDEN callback finds null and does nothing.
     */
    fun unbindService() {
        customTabsController?.unbindService()
        customTabsController = null
    }

    /**
     * If the configuration, authentication or pkceConfig is null, the result is an empty Uri with
     * no query.
     */
    private fun logoutUrlBuilder(): Uri {
        var builder = Uri.Builder()
        configModel?.let {
            it.authentication?.let { pkceModel ->
                pkceModel.pkceConfig?.let { pkce ->
                    builder = Uri.parse(pkce.logoutURL).buildUpon().apply {
                        appendQueryParameter(ID_TOKEN_HINT, userSession.idToken)
                        appendQueryParameter(LOGOUT_REDIRECT_URI, pkce.redirectUri)
                    }
                }
            }
        }
        return builder.build()
    }

    private fun loginUrlBuilder(
        challenge: String,
        state: String,
        nonce: String,
        hint: String?,
        forceSilent: Boolean = false,
        deleteAccount: Boolean = false
    ): Uri {
        // Starts empty and is replaced by the parsed authorization URL only when all three
        // configuration levels are present.
        var builder = Uri.Builder()
        configModel?.let {
            it.authentication?.let { pkceModel ->
                pkceModel.pkceConfig?.let { pkce ->
                    builder = Uri.parse(pkce.authorizationURL).buildUpon().apply {
                        // Uri.Builder skips nothing on a null value, so a null hint is left out
                        // here rather than passed to appendQueryParameter.
                        hint?.let { appendQueryParameter(HINT, it) }
                        appendQueryParameter(KEY_RESPONSE_TYPE, RESPONSE_TYPE_CODE)
                        appendQueryParameter(KEY_CODE_CHALLENGE, challenge)
                        // S256 tells the server that code_challenge is the SHA-256 hash produced
                        // by PkceLoginUtils.getChallenge.
                        appendQueryParameter(KEY_CODE_CHALLENGE_METHOD, METHOD_SHA_256)
                        appendQueryParameter(KEY_CLIENT_ID, pkce.clientID)
                        appendQueryParameter(KEY_REDIRECT_URI, pkce.redirectUri)
                        appendQueryParameter(KEY_NONCE, nonce)
                        appendQueryParameter(KEY_AUDIENCE, AUDIENCE)
                    }
                }
            }
        }
        // Add prompt=none for silent login
        if (forceSilent) {
            builder.appendQueryParameter(PROMPT_KEY, PROMPT_VALUE)
        }
        // Scope and state are appended outside the configuration check, so they appear even on an
        // empty builder. For example, deleteAccount true gives scope openid offline_access email
        // delete:profile and the cached delete state instead of the caller's state.
        if (deleteAccount) {
            builder.appendQueryParameter(KEY_SCOPE, DELETE_PKCE_SCOPE)
                .appendQueryParameter(KEY_STATE, getDeleteAccountState())
        } else {
            builder.appendQueryParameter(KEY_SCOPE, PKCE_SCOPE)
                .appendQueryParameter(KEY_STATE, state)
        }
        return builder.build()
    }

    /**
     * Blanks the cached state so the next getDeleteAccountState call generates a fresh one, and
     * marks the scenario as account deletion.
     */
    fun updateDeleteAccountState() {
        pkceDeleteAccountState = ""
        loginScenario = LoginScenario.DELETE_ACCOUNT
    }

    fun getDeleteAccountState(): String {
        // Generated on first use and then returned unchanged, so the value sent in the URL can be
        // read again until the next reset.
        if (pkceDeleteAccountState.isBlank()) {
            pkceDeleteAccountState = PkceLoginUtils.secureRandomString()
        }
        return pkceDeleteAccountState
    }
}
