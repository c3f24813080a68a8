/*
 * Signs a user in against the authentication endpoint, either with a username and password or by
 * exchanging a PKCE authorization code for a token. Both login and requestToken pack their
 * arguments into a string map and pass it to forceFetch. The base class later calls
 * apiCallForFetch with that map, which picks the flow from the loaded configuration model.
 * Requests are built with the auth endpoint URL, an SSO HTTP client and a
 * lower-case-with-underscores converter instead of the shared defaults, and fetchAction marks them
 * unauthenticated with no retries.
 */
package com.dalredor.android.network.resource

import com.google.gson.FieldNamingPolicy
import com.dalredor.android.helper.getAuthEndpointUrl
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.model.LoginModel
import com.dalredor.android.model.configuration.AuthenticationFlow
import com.dalredor.android.network.LoginAPI
import com.dalredor.android.network.NoParamFactory
import com.dalredor.android.network.OkHttpSsoClientBuilder
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.service.UrlUtility
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Converter

class LoginResource constructor(
    restCallBuilder: RestCallBuilder<LoginAPI>,
    restRequestBuilder: RequestBuilderMod<LoginAPI, LoginModel>
) : BaseApiParamConfigResource<LoginAPI, LoginModel, Map<String, String>>(
    apiServiceClass = LoginAPI::class.java,
    restCallBuilder = restCallBuilder,
    restRequestBuilder = restRequestBuilder,
    fetchAction = FetchAction(fetchType = FetchType.UNAUTHENTICATED, retryCount = 0)
), KoinComponent {

    /**
     * Map keys shared by login and loginWithCredentials. Renaming one side alone makes the lookup
     * return null and the !! throw.
     */
    private val USER_NAME = "username"
    private val USER_KEY = "password"

    // Login is a special case, where we use an alternative base URL
    override fun getRestRequestBuilder(
        apiParam: Map<String, String>,
        configurationModel: ConfigurationModel
    ): RequestBuilderMod<LoginAPI, LoginModel> = getRestRequestBuilder(
        apiParam = apiParam,
        urls = listOf(getAuthEndpointUrl()),
        httpClientFactory = OkHttpSsoClientBuilder()
    )

    // Model conversion requires Field Naming with lowercase underscore
    override fun getConverterFactory(): Converter.Factory = NoParamFactory(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

    fun login(userName: String, password: String) {
        forceFetch(HashMap<String, String>().apply {
            put(USER_NAME, userName)
            put(USER_KEY, password)
        })
    }

    @Suppress("LongParameterList")
    fun requestToken(
        redirectUri: String,
        clientId: String,
        code: String,
        grantType: String,
        codeVerifier: String,
    ) {
        // These literal keys must match the ones read in requestPkceToken. The map carries no
        // username or password, so it only works when the configuration selects
        // AuthenticationFlow.PKCE.
        forceFetch(HashMap<String, String>().apply {
            put("redirectUri", redirectUri)
            put("clientId", clientId)
            put("code", code)
            put("grantType", grantType)
            put("codeVerifier", codeVerifier)
        })
    }

    override fun apiCallForFetch(
        api: LoginAPI,
        apiParam: Map<String, String>
    ): Call<LoginModel> {
        val configurationModel = this.configurationModel

        // A null configuration model or identity provider falls to the credentials branch, where
        // the !! on authGrantType then throws.
        return when (configurationModel?.authentication?.identityProvider) {
            AuthenticationFlow.PKCE -> requestPkceToken(apiParam, api)
            else -> loginWithCredentials(apiParam, api)
        }
    }

    private fun loginWithCredentials(
        apiParam: Map<String, String>,
        api: LoginAPI
    ): Call<LoginModel> {
        val userName = apiParam[USER_NAME]!!
        val pwd = apiParam[USER_KEY]!!
        // Requires a configuration model with authGrantType and authScope set; a missing value
        // throws NullPointerException here.
        val grantType = configurationModel?.authGrantType!!
        val scope = configurationModel?.authScope!!
        // Resolved through Koin when first read on the next line, and it supplies the
        // authorization header sent with both login variants.
        val urlUtility: UrlUtility by inject()
        val authorization = urlUtility.authorizationHeader
        // Only an explicit true selects oktaLogin; false or a missing configuration uses login
        // with the same arguments.
        return if (configurationModel?.oktaAuthorizationEnabled == true) {
            api.oktaLogin(
                userName = userName,
                pwd = pwd,
                grantType = grantType,
                scope = scope,
                authorization = authorization
            )
        } else {
            api.login(
                userName = userName,
                pwd = pwd,
                grantType = grantType,
                scope = scope,
                authorization = authorization
            )
        }
    }

    private fun requestPkceToken(
        apiParam: Map<String, String>,
        api: LoginAPI
    ) = api.loginWithPkce(
        clientId = apiParam["clientId"]!!,
        code = apiParam["code"]!!,
        grantType = apiParam["grantType"]!!,
        redirectUri = apiParam["redirectUri"]!!,
        codeVerifier = apiParam["codeVerifier"]!!
    )
}
