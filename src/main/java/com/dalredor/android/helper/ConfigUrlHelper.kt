/*
 * Reads endpoint URLs from the configuration held by the repository's config resource and parses
 * each as an HttpUrl. A RuntimeException is thrown when the configuration, the field or the parse
 * gives null. getAuthEndpointUrl chooses between the PKCE and older SSO endpoints based on the
 * configured identity provider. The config route comes from an injected build config wrapper
 * instead.
 */
package com.dalredor.android.helper

import com.dalredor.android.common.configuration.BuildConfigWrapper
import com.dalredor.android.model.ConfigurationModel
import com.dalredor.android.model.configuration.AuthenticationFlow
import com.dalredor.android.network.request.DalredorRepository
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.koin.java.KoinJavaComponent

fun getConfig(): ConfigurationModel? {
    val configResource = DalredorRepository.getInstance().configResource()
    return configResource.configuration
}

fun getMobileEndpointBaseUrl(): HttpUrl {
    return getConfig()?.mobileRestEndpointBaseUrl?.toHttpUrlOrNull()
        ?: throw RuntimeException("mobile endpoint url was null. Need to investigate.")
}

fun getOldAuthEndpointUrl(): HttpUrl {
    return getConfig()?.cloudSSOAuthEndpointUrl?.toHttpUrlOrNull()
        ?: throw RuntimeException("SSO endpoint url was null. Need to investigate.")
}

/**
 * The first path segment of the PKCE authorization URL is removed, so a path /x/authorize becomes
 * /authorize.
 */
fun getPkceAuthEndpointUrl(): HttpUrl {
    return getConfig()?.authentication?.pkceConfig?.authorizationURL
        ?.toHttpUrlOrNull()
        ?.newBuilder()
        ?.removePathSegment(0)
        ?.build()
        ?: throw RuntimeException("SSO endpoint url was null. Need to investigate.")
}

fun getAuthEndpointUrl(): HttpUrl {
    val configModel: ConfigurationModel? = getConfig()
    val identityProvider = configModel?.authentication?.identityProvider
    // Any other provider, including a missing configuration or authentication block, falls back to
    // the older SSO endpoint.
    return if (identityProvider === AuthenticationFlow.PKCE)
        getPkceAuthEndpointUrl()
    else
        getOldAuthEndpointUrl()
}

fun getScoutMicroserviceUrl(): HttpUrl {
    return getConfig()?.scoutMicroServiceURL?.toHttpUrlOrNull()
        ?: throw RuntimeException("scout endpoint url was null. Need to investigate.")
}

fun getConfigRouteUrl(): String {
    return KoinJavaComponent.inject<BuildConfigWrapper>(BuildConfigWrapper::class.java).value.configRoute
}
