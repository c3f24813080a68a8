/*
 * Copies build settings from a PMBuildConfig into open properties once, at construction, so a
 * subclass can override a single value such as the debug flag or endpoint.
 */
package com.dalredor.android.common.configuration

open class BuildConfigWrapper(buildConfig: PMBuildConfig) {

  open val configEndpointUrl = buildConfig.configEndpointUrl
  open val configRoute = buildConfig.configRoute
  open val configCert = buildConfig.configCert

  open val debug = buildConfig.debug
  @Suppress("MemberVisibilityCanBePrivate")
  open val buildType: String = buildConfig.buildType
  open val buildVersionName: String = buildConfig.buildVersionName
  open val buildGitHash: String = buildConfig.buildGitHash
}
