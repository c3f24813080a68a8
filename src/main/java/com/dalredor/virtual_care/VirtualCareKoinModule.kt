/*
 * Registers the analytics provider and filter as singletons and both view models with Koin; the
 * category view model injects the filter.
 */
package com.dalredor.virtual_care

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val virtualCareModule = module {

    single { VirtualCareAnalyticsProvider(analytics = get()) }

    single { VirtualCareServiceConfigFilter() }

    viewModel { VirtualCareServicesViewModel() }

    viewModel { VirtualCareCategoryViewModel() }
}
