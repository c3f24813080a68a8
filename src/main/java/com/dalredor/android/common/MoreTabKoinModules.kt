/*
 * Declares Koin definitions for the more-tab screens and gathers them into moreTabModules for
 * loading into the container. Use cases are singletons shared by every consumer, and view models
 * follow their Android owner's lifecycle. No constructor here takes arguments, so no definition
 * resolves another and the modules can load in any order.
 */
package com.dalredor.android.common

import com.dalredor.android.subpages.accountsettings.AccountSettingsView
import com.dalredor.android.subpages.accountsettings.AccountSettingsViewModel
import com.dalredor.android.subpages.accountsettings.domain.ChangeEmailAddressUseCase
import com.dalredor.android.subpages.accountsettings.domain.DeleteAccountUseCase
import com.dalredor.android.subpages.accountsettings.domain.DeletePasskeyUseCase
import com.dalredor.android.subpages.accountsettings.domain.GetPasskeyUseCase
import com.dalredor.android.subpages.accountsettings.domain.GetRelSurveyUseCase
import com.dalredor.android.subpages.accountsettings.domain.ResetPasswordUseCase
import com.dalredor.android.subpages.accountsettings.domain.SaveRelSurveyUseCase
import com.dalredor.android.subpages.accountsettings.screens.contact_information.ContactInformationViewModel
import com.dalredor.android.subpages.accountsettings.screens.plan_switching.SwitchAccountsViewModel
import com.dalredor.android.ui.screens.recover_email.domain.GetRecoveryMethodUseCase
import com.dalredor.android.ui.screens.recover_email.domain.RecoverEmailUseCase
import com.dalredor.android.ui.screens.register_plan.domain.RegisterPlanUseCase
import com.dalredor.android.ui.screens.register_plan.domain.VerifyMemberInformationUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each single is created lazily on first request, and the same instance is returned afterwards.
 */
val useCaseModule = module {
    single { GetRelSurveyUseCase() }
    single { SaveRelSurveyUseCase() }
    single { ChangeEmailAddressUseCase() }
    single { DeleteAccountUseCase() }
    single { DeletePasskeyUseCase() }
    single { GetPasskeyUseCase() }
    single { ResetPasswordUseCase() }
    single { GetRecoveryMethodUseCase() }
    single { RecoverEmailUseCase() }
    single { RegisterPlanUseCase() }
    single { VerifyMemberInformationUseCase() }
}

/**
 * Registered through Koin's viewModel DSL, so an instance survives configuration changes of the
 * screen that owns it.
 */
val viewModelModule = module {
    viewModel { SwitchAccountsViewModel() }
    viewModel { ContactInformationViewModel() }
    viewModel { AccountSettingsViewModel() }
}

val viewModule = module {
    // A factory yields a new AccountSettingsView on each injection, and Koin keeps no reference to
    // it.
    factory { AccountSettingsView() }
}

val moreTabModules: List<Module> = listOf(
    // useCases
    useCaseModule,
    // viewModels
    viewModelModule,
    // views
    viewModule
)
