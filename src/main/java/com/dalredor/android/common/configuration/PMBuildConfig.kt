/*
 * Holds build settings plus configuration endpoint, route and certificate arrays; the testing flag
 * for virtual care services defaults to false.
 */
package com.dalredor.android.common.configuration

data class PMBuildConfig(
    val configEndpointUrl: Array<String>,
    val configRoute: String,
    val configCert: Array<String>,
    val debug: Boolean,
    val buildType: String,
    val buildVersionName: String,
    val buildGitHash: String,
    val versionCode: Int,
    val lob: String,
    val applicationId: String,
    val showAllVirtualCareServicesForTesting: Boolean = false
)
