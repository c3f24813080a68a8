/*
 * Registers the four multiple-plan destinations of account settings on a navigation graph, each
 * keyed by its route from MultiplePlans. Every destination wraps its screen in
 * AccountSettingsWrapper, reports its own fixed route as the header to the account settings view
 * model, and hands any route string the screen emits to viewModel.navigate along with the shared
 * NavHostController. One RegisterPlanViewModel is made per call to the builder, so whatever the
 * add-plan screen writes into it is what the confirmation screen later reads.
 */
package com.dalredor.android.subpages.accountsettings.navigation

import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.dalredor.android.more_tab.R
import com.dalredor.android.subpages.accountsettings.AccountSettingsViewModel
import com.dalredor.android.subpages.accountsettings.navigation.AccountSettingsRoutes.MultiplePlans
import com.dalredor.android.subpages.accountsettings.screens.plan_switching.MultiplePlansLandingScreen
import com.dalredor.android.subpages.accountsettings.screens.plan_switching.SwitchAccountsViewModel
import com.dalredor.android.subpages.accountsettings.screens.plan_switching.ViewOtherPlansScreen
import com.dalredor.android.ui.layouts.common.FullScreenLayoutComponents
import com.dalredor.android.ui.screens.register_plan.ConnectYourAccountToPlanConfirmationScreen
import com.dalredor.android.ui.screens.register_plan.ConnectYourAccountToPlanScreen
import com.dalredor.android.ui.screens.register_plan.RegisterPlanViewModel

/**
 * The view models come in from the caller rather than being built per destination, so every
 * composable here works on the same instances; switchAccountsViewModel is only handed to the
 * other-plans screen.
 */
fun NavGraphBuilder.multiplePlansNavGraph(
    navHostController: NavHostController,
    viewModel: AccountSettingsViewModel,
    switchAccountsViewModel: SwitchAccountsViewModel,
    viewModelProvider: ViewModelProvider,
) {
    // Shared by the add-plan screen and its confirmation screen
    val registerPlanViewModel = RegisterPlanViewModel()
    composable(route = MultiplePlans.LandingScreen.destination.route) {
        // The header callback discards the string it receives and always sets the header from this
        // destination's route; it is keyed on viewModel, so a new lambda is made only when that
        // instance changes.
        AccountSettingsWrapper(
            navHostController = navHostController,
            onHeaderChange = remember(viewModel) {
                { _: String -> viewModel.onHeaderChange(MultiplePlans.LandingScreen) }
            },
        ) {
            // Remembered with no keys, so this lambda keeps the navHostController and viewModel
            // captured on first composition of this destination.
            val navigationEvent = remember { { route: String -> viewModel.navigate(navHostController, route) } }
            MultiplePlansLandingScreen(
                config = remember { viewModel::accountSettingsConfiguration },
                viewModelProvider = viewModelProvider,
                onClickAction = remember { { label: String -> navigationEvent(label) } },
            )
        }
    }
    composable(route = MultiplePlans.ViewYourOtherPlansScreen.destination.route) {
        AccountSettingsWrapper(
            navHostController = navHostController,
            onHeaderChange = remember(viewModel) {
                { _: String -> viewModel.onHeaderChange(MultiplePlans.ViewYourOtherPlansScreen) }
            },
        ) {
            val navigationEvent = remember { { route: String -> viewModel.navigate(navHostController, route) } }
            // The label from a term-date click is treated as a route and passed straight to
            // navigation.
            ViewOtherPlansScreen(
                config = remember { viewModel::accountSettingsConfiguration },
                viewModel = switchAccountsViewModel,
                viewModelProvider = viewModelProvider,
                onCurrentTermDateClick = remember { { label: String -> navigationEvent(label) } },
            )
        }
    }
    composable(route = MultiplePlans.AddAnotherPlanScreen.destination.route) {
        AccountSettingsWrapper(
            navHostController = navHostController,
            onHeaderChange = remember(viewModel) {
                { _: String -> viewModel.onHeaderChange(MultiplePlans.AddAnotherPlanScreen) }
            },
        ) {
            // Unlike the two screens above, the route here is nullable and is forwarded to
            // viewModel.navigate unchanged, null included.
            val navigationEvent = remember { { route: String? -> viewModel.navigate(navHostController, route) } }
            // The overlay is driven by the shared view model's fullScreenLoading value.
            FullScreenLayoutComponents.FullScreenLoadingIndicator(registerPlanViewModel.fullScreenLoading)
            ConnectYourAccountToPlanScreen(
                viewModel = registerPlanViewModel,
                false,
                onClickAction = remember { { route: String? -> navigationEvent(route) } },
            )
        }
    }
    composable(route = MultiplePlans.AddAnotherPlanConfirmationScreen.destination.route) {
        AccountSettingsWrapper(
            navHostController = navHostController,
            onHeaderChange = remember(viewModel) {
                { _: String -> viewModel.onHeaderChange(MultiplePlans.AddAnotherPlanConfirmationScreen) }
            },
        ) {
            val navigationEvent = remember { { route: String? -> viewModel.navigate(navHostController, route) } }
            // Reads the same registerPlanViewModel the add-plan screen filled in; the continue
            // button's route goes through the same navigate path.
            ConnectYourAccountToPlanConfirmationScreen(
                viewModel = registerPlanViewModel,
                continueButtonText = stringResource(R.string.return_to_account_settings),
                onContinue = remember { { route: String? -> navigationEvent(route) } },
            )
        }
    }
}
