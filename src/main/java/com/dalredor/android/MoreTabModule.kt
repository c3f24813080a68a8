/*
 * Koin module that builds a new analytics provider for each request and registers
 * SendFeedbackViewModel through Koin's viewModel definition.
 */
package com.dalredor.android

import com.dalredor.android.subpages.accountsettings.AccountSettingsAnalyticsProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val moreTabModule = module {

    factory { AccountSettingsAnalyticsProvider() }

    factory { MoreTabAnalyticsProvider() }

    viewModel { SendFeedbackViewModel() }

}
