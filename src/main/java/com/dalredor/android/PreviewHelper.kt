/*
 * Wraps preview content with Dalredor theming inside a global Koin context built from the
 * repository modules, the More tab module and a brand config module.
 */
package com.dalredor.android

import androidx.compose.runtime.Composable
import com.dalredor.android.common.repositoryModules
import com.dalredor.android.common.ui.theme.DalredorTheme
import com.dalredor.android.screens.BrandConfigModule
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

internal object PreviewHelper {

    @Composable
    fun MoreScreenPreviewWrapper(
        module: Module = BrandConfigModule.dalredor,
        content: @Composable () -> Unit
    ) {
        // Koin must start before the content runs so its dependencies resolve.
        loadMoreTabModules(module)
        DalredorTheme {
            content()
        }
        // Stopping afterwards clears the global context so the next preview can start Koin again.
        unLoadMoreTabModules(module)
    }

    // Starts Koin with the repository and More tab modules plus the given brand config
    private fun loadMoreTabModules(brandConfigModule: Module) {
        startKoin {
            modules(repositoryModules + listOf(moreTabModule, brandConfigModule))
            // Allows a later module in the list to redeclare an earlier definition.
            allowOverride(true)
        }
    }

    private fun unLoadMoreTabModules(brandConfigModule: Module) {
        stopKoin()
    }
}
