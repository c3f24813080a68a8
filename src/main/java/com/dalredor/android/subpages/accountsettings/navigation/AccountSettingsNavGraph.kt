/*
 * Hosts the account-settings screens in their own navigation host. The landing screen is
 * registered here, and the contact-information, multiple-plans and survey sub-graphs are added
 * through graph builder calls. All of them share one NavHostController and the
 * AccountSettingsViewModel. The landing screen is drawn inside AccountSettingsWrapper, which
 * reports the current route to a header callback before drawing its content.
 */
package com.dalredor.android.subpages.accountsettings.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.dalredor.android.subpages.accountsettings.AccountSettingsViewModel
import com.dalredor.android.subpages.accountsettings.screens.AccountSettingsLandingScreen
import com.dalredor.android.subpages.accountsettings.screens.contact_information.ContactInformationViewModel
import com.dalredor.android.subpages.accountsettings.screens.plan_switching.SwitchAccountsViewModel

/**
 * Only the landing screen and contact information receive the logout callback. Only the
 * multiple-plans graph receives the ViewModelProvider.
 */
@Composable
internal fun AccountSettingsNavGraph(
    navHostController: NavHostController,
    viewModel: AccountSettingsViewModel,
    switchAccountsViewModel: SwitchAccountsViewModel,
    contactInformationViewModel: ContactInformationViewModel,
    viewModelProvider: ViewModelProvider,
    logout: (clientId: String?, eventResearch: Boolean) -> Unit
) {
    // Forward navigation slides screens to the left and back navigation slides them to the right,
    // each taking 300 ms.
    NavHost(
        navController = navHostController,
        startDestination = AccountSettingsRoutes.LandingScreen.destination.route,
        enterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                tween(300)
            )
        },
        exitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                tween(300)
            )
        },
        popEnterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(300)
            )
        },
        popExitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(300)
            )
        }
    )
    {
        // This route is also the start destination, so it is the first screen shown when the host
        // is created.
        composable(
            AccountSettingsRoutes.LandingScreen.destination.route,
        ) {
            // The route string the wrapper passes in is not used, so this callback always sets the
            // header to LandingScreen.
            val onNavHeaderChange: (String) -> Unit = {
                viewModel.onHeaderChange(AccountSettingsRoutes.LandingScreen)
            }
            AccountSettingsWrapper(navHostController, onNavHeaderChange) {
                // Route strings clicked on the landing screen go to viewModel.navigate along with
                // the shared controller.
                val navigationHandler: (String) -> Unit = {
                    viewModel.navigate(navHostController, it)
                }
                AccountSettingsLandingScreen(viewModel = viewModel,
                    onClickAction = { navigationHandler.invoke(it) }
                )
            }
        }

        // The sub-graphs are added to the same NavHost, so their transitions also come from the
        // settings above.
        contactInformationNavGraph(
            navHostController = navHostController,
            viewModel = viewModel,
            contactInformationViewModel = contactInformationViewModel,
            logout = logout
        )

        multiplePlansNavGraph(
            navHostController = navHostController,
            viewModel = viewModel,
            switchAccountsViewModel = switchAccountsViewModel,
            viewModelProvider = viewModelProvider
        )

        relSurveyNavGraph(
            navHostController = navHostController,
            viewModel = viewModel
        )
    }
}

/**
 * Reports the current destination to the header callback, then lays out the content in a
 * full-width column.
 */
@Composable
internal fun AccountSettingsWrapper(
    navHostController: NavHostController,
    onHeaderChange: (String) -> Unit,
    content: @Composable () -> Unit
) {
    // This value is the current destination, not a back stack entry. If the destination or its
    // route is null, the header callback is skipped.
    val navBackStackEntry =
        navHostController.currentDestination
    // This call runs during composition, so the callback fires again each time the wrapper
    // recomposes.
    navBackStackEntry?.route?.let {
        onHeaderChange.invoke(it)
    }
    // The column stacks content from the top-left over the theme's background colour.
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colorScheme.background)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content.invoke()
    }
}
