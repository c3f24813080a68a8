/*
 * Registers the contact information destinations of account settings in a navigation graph, one
 * composable per route of ContactInformation. Each destination puts its screen inside
 * AccountSettingsWrapper and hands it a header callback naming that same route object. All five
 * screens share the one ContactInformationViewModel passed in, so state set on one screen is
 * visible to the others. Screens that end a session call back into the caller-supplied logout.
 */
package com.dalredor.android.subpages.accountsettings.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.dalredor.android.subpages.accountsettings.AccountSettingsViewModel
import com.dalredor.android.subpages.accountsettings.navigation.AccountSettingsRoutes.ContactInformation
import com.dalredor.android.subpages.accountsettings.screens.contact_information.ChangeEmailScreen
import com.dalredor.android.subpages.accountsettings.screens.contact_information.ChangeYourPasswordScreen
import com.dalredor.android.subpages.accountsettings.screens.contact_information.ContactInformationLandingScreen
import com.dalredor.android.subpages.accountsettings.screens.contact_information.ContactInformationViewModel
import com.dalredor.android.subpages.accountsettings.screens.contact_information.DeletePasskeyScreen
import com.dalredor.android.subpages.accountsettings.screens.contact_information.DeleteYourAccountScreen
import com.dalredor.android.ui.layouts.common.FullScreenLayoutComponents

/**
 * The two view models are created by the caller and captured by every destination. If logout is
 * omitted, its default ignores both arguments, so logout actions on these screens then have no
 * effect.
 */
fun NavGraphBuilder.contactInformationNavGraph(
    navHostController: NavHostController,
    viewModel: AccountSettingsViewModel,
    contactInformationViewModel: ContactInformationViewModel,
    logout: (String?, Boolean) -> Unit = { _, _ -> }
) {
    composable(ContactInformation.LandingScreen.destination.route) {
        AccountSettingsWrapper(
            navHostController = navHostController,
            onHeaderChange = { viewModel.onHeaderChange(ContactInformation.LandingScreen) }
        ) {
            ContactInformationLandingScreen(
                viewModel = contactInformationViewModel,
                onClick = { navigateRoute -> viewModel.navigate(navHostController, navigateRoute) },
                config = { viewModel.accountSettingsConfiguration }
            )
        }
    }

    composable(ContactInformation.EmailScreen.destination.route) {
        AccountSettingsWrapper(
            navHostController = navHostController,
            onHeaderChange = { viewModel.onHeaderChange(ContactInformation.EmailScreen) }
        ) {
            ChangeEmailScreen(
                viewModel = contactInformationViewModel,
                onClickAction = { logout(null, true) }
            )
        }
    }

    composable(ContactInformation.ChangePasswordScreen.destination.route) {
        AccountSettingsWrapper(
            navHostController = navHostController,
            onHeaderChange = { viewModel.onHeaderChange(ContactInformation.ChangePasswordScreen) }
        ) {
            ChangeYourPasswordScreen(
                viewModel = { contactInformationViewModel },
                onClickAction = { logoutReason -> logout(logoutReason, true) }
            )
        }
    }

    composable(ContactInformation.DeletePassKeyScreen.destination.route) {
        AccountSettingsWrapper(
            navHostController = navHostController,
            onHeaderChange = { viewModel.onHeaderChange(ContactInformation.DeletePassKeyScreen) }
        ) {
            DeletePasskeyScreen(viewModel = contactInformationViewModel)
        }
    }

    composable(ContactInformation.DeleteAccountScreen.destination.route) {
        AccountSettingsWrapper(
            navHostController = navHostController,
            onHeaderChange = { viewModel.onHeaderChange(ContactInformation.DeleteAccountScreen) }
        ) {
            // The loading indicator comes before the delete screen in the wrapper content and
            // takes fullScreenLoading from the shared view model.
            FullScreenLayoutComponents.FullScreenLoadingIndicator(contactInformationViewModel.fullScreenLoading)
            DeleteYourAccountScreen(
                viewModel = contactInformationViewModel,
                onClickAction = { logout(null, true) }
            )
        }
    }
}
