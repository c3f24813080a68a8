/*
 * Defines two Koin modules that each register one PMBuildConfig. Both pass the same arguments
 * except the last two strings. A container loads the module whose values it needs.
 */
package com.dalredor.android.screens

import com.dalredor.android.common.configuration.PMBuildConfig
import org.koin.dsl.module

object BrandConfigModule {
    val dalredor = module {
        // Koin single builds the instance on first request and hands every later request that same
        // object.
        single {
            PMBuildConfig(
                arrayOf(""),
                "configRoute",
                arrayOf(""),
                true,
                "BUILD_TYPE",
                "VERSION_NAME",
                "GitHash",
                0,
                "Dalredor",
                "com.dalredor.android"
            )
        }
    }

    /**
     * Matches dalredor argument for argument except the final two strings.
     */
    val lifeWise = module {
        single {
            PMBuildConfig(
                arrayOf(""),
                "configRoute",
                arrayOf(""),
                true,
                "BUILD_TYPE",
                "VERSION_NAME",
                "GitHash",
                0,
                "LifeWiseAC",
                "com.lifewiseac.android"
            )
        }
    }
}
