/*
 * Exchanges a refresh token for a new LoginModel against the authentication endpoint rather than
 * the regular API host. Requests are unauthenticated and use an SSO HTTP client. JSON uses
 * snake_case field naming. The refresh method clears state, then forces a fetch with the token.
 * apiCallForFetch chooses among PKCE, Okta or the default refresh call from configuration.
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
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.network.request.RestCallBuilder
import com.dalredor.android.network.service.UrlUtility
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Call
import retrofit2.Converter

class RefreshTokenResource(
        restCallBuilder: RestCallBuilder<LoginAPI>,
        restRequestBuilder: RequestBuilderMod<LoginAPI, LoginModel>
) : BaseApiParamConfigResource<LoginAPI, LoginModel, String>(LoginAPI::class.java, restCallBuilder, restRequestBuilder, FetchAction(FetchType.UNAUTHENTICATED)),
        KoinComponent {

  /**
   * Ignores the supplied configurationModel for routing and always targets the single auth
   * endpoint URL.
   */
  override fun getRestRequestBuilder(apiParam: String, configurationModel: ConfigurationModel): RequestBuilderMod<LoginAPI, LoginModel> =
          getRestRequestBuilder(apiParam, listOf(getAuthEndpointUrl()), OkHttpSsoClientBuilder())

  /**
   * With LOWER_CASE_WITH_UNDERSCORES, Gson maps a field such as accessToken to access_token.
   */
  override fun getConverterFactory(): Converter.Factory {
    return NoParamFactory(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
  }


  /**
   * reset runs first so state from an earlier refresh is cleared before the new token is fetched.
   */
  fun refresh(refreshToken: String) {
    reset()
    forceFetch(refreshToken)
  }

  override fun apiCallForFetch(api: LoginAPI, apiParam: String): Call<LoginModel> {

    val repository = DalredorRepository.getInstance()
    // Throws a NullPointerException if the configuration or its refreshGrantType has not been
    // loaded yet.
    val refreshGrantType = repository.configResource().configuration!!.refreshGrantType!!
    val configurationModel = this.configurationModel
    // The grant type comes from the repository's config resource, while the flow is chosen from
    // this resource's own configurationModel.
    return when (configurationModel?.authentication?.identityProvider) {
      AuthenticationFlow.PKCE -> {
        api.pkceRefresh(refreshGrantType, apiParam, configurationModel?.authentication?.pkceConfig?.clientID!!)
      }
      else -> {
        // In the non-PKCE branches, the client id sent is the UrlUtility authorization header, not
        // a PKCE client ID.
        val urlUtility by inject<UrlUtility>()
        val clientId = urlUtility.authorizationHeader
        // Only an explicit true selects the Okta call; false or null both use the default refresh.
        when (configurationModel?.oktaAuthorizationEnabled) {
          true -> api.oktaRefresh(refreshGrantType, apiParam, clientId)
          else -> api.refresh(refreshGrantType, apiParam, clientId)
        }
      }
    }
  }
}
