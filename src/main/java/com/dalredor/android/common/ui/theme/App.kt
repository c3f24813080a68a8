/*
 * Maps the build's application id to an AppType, falling back to DALREDOR for any id that no enum
 * value matches.
 */
package com.dalredor.android.common.ui.theme

import com.dalredor.android.common.configuration.PMBuildConfig
import org.koin.java.KoinJavaComponent

object App {

    /**
     * .value resolves the config eagerly when App is first touched, so the Koin definition must
     * exist by then.
     */
    private val buildConfigWrapper: PMBuildConfig =
        KoinJavaComponent.inject<PMBuildConfig>(PMBuildConfig::class.java).value

    val appType: AppType
        get() = when (buildConfigWrapper.applicationId) {
            AppType.MY_CARE.value -> AppType.MY_CARE
            AppType.DALREDOR.value -> AppType.DALREDOR
            AppType.LIFEWISE_AC.value -> AppType.LIFEWISE_AC
            else -> AppType.DALREDOR
        }
}
