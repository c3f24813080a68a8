/*
 * Wires up the email-recovery part of login as a navigation graph with three screens: landing, SSN
 * or member info, and confirmation. All three share one RecoverEmailViewModel. The landing and SSN
 * screens pass the controller to the view model's navigate to move on, while the confirmation
 * screen ends the flow through the logout callback. Every destination is wrapped in LoginWrapper,
 * which reports that screen's header to the view model before drawing the screen in a full-width
 * column.
 */
package com.dalredor.android.ui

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
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.dalredor.android.ui.screens.recover_email.RecoverEmailConfirmationScreen
import com.dalredor.android.ui.screens.recover_email.RecoverEmailLandingScreen
import com.dalredor.android.ui.screens.recover_email.RecoverEmailUsingSsnOrMemberInfoScreen

@Composable
fun LoginNavGraph(
    navHostController: NavHostController,
    recoverEmailViewModel: RecoverEmailViewModel,
    logout: () -> Unit
) {
    // The graph starts on the landing route. Forward navigation slides both the incoming and
    // outgoing screen left over 300 ms, and popping slides them right, so going back mirrors going
    // forward.
    NavHost(
        navController = navHostController,
        startDestination = LoginRoutes.RecoverEmail.LandingScreen.destination.route,
        enterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(300)
            )
        },
        exitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(300)
            )
        },
        popEnterTransition = {
            slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(300)
            )
        },
        popExitTransition = {
            slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(300)
            )
        }
    ) {
        // Every screen gets the same view model instance, so input entered on one screen is still
        // there on the next. The boolean sent with the route is true here and on the SSN screen,
        // and false only on confirmation.
        composable(LoginRoutes.RecoverEmail.LandingScreen.destination.route) {
            LoginWrapper(
                navHostController = navHostController,
                onHeaderChange = {
                    recoverEmailViewModel.onHeaderChange(
                        LoginRoutes.RecoverEmail.LandingScreen,
                        true
                    )
                }
            ) {
                // The screen itself does not pick the next route; it leaves that choice to the
                // view model's navigate.
                RecoverEmailLandingScreen(
                    viewModel = recoverEmailViewModel,
                    onSaveClick = { recoverEmailViewModel.navigate(navHostController) }
                )
            }
        }
        composable(LoginRoutes.RecoverEmail.SsnScreen.destination.route) {
            LoginWrapper(
                navHostController = navHostController,
                onHeaderChange = {
                    recoverEmailViewModel.onHeaderChange(
                        LoginRoutes.RecoverEmail.SsnScreen,
                        true
                    )
                }
            ) {
                RecoverEmailUsingSsnOrMemberInfoScreen(
                    viewModel = recoverEmailViewModel,
                    onContinue = { recoverEmailViewModel.navigate(navHostController) }
                )
            }
        }
        composable(LoginRoutes.RecoverEmail.ConfirmationScreen.destination.route) {
            LoginWrapper(
                navHostController = navHostController,
                onHeaderChange = {
                    recoverEmailViewModel.onHeaderChange(
                        LoginRoutes.RecoverEmail.ConfirmationScreen,
                        false
                    )
                }
            ) {
                // Saving on confirmation calls logout instead of navigating, and no later
                // destination exists in this graph.
                RecoverEmailConfirmationScreen(
                    viewModel = recoverEmailViewModel,
                    onSave = { logout() }
                )
            }
        }
    }
}

/**
 * Reports the current route through onHeaderChange, then renders content in a top-start aligned,
 * full-width column on the theme background.
 */
@Composable
fun LoginWrapper(
    navHostController: NavHostController,
    onHeaderChange: (String) -> Unit,
    content: @Composable () -> Unit
) {
    // The destination is read on each composition of the wrapper, so onHeaderChange can fire again
    // on every recomposition, not only on arrival. It is skipped when there is no destination or
    // its route is null.
    val navBackStackEntry = navHostController.currentDestination
    if (navBackStackEntry?.route != null) {
        // Each caller in LoginNavGraph ignores this string and sends its own fixed route object
        // instead.
        onHeaderChange(navBackStackEntry.route.toString())
    }
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
    }
}
