/*
 * Every route is wrapped in LoginWrapper, which reports the route to viewModel.onHeaderChange, and
 * each screen's action callback passes its result to viewModel.navigate together with the
 * NavHostController. The same viewModel instance is used by all three destinations, so any state
 * one screen sets is still there on the next. Leaving the graph goes through the caller's lambdas:
 * logoutAndStartLogin from the dashboard's sign-out, and onFinish from the confirmation.
 */
package com.dalredor.android.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.dalredor.android.login.R
import com.dalredor.android.ui.layouts.common.FullScreenLayoutComponents
import com.dalredor.android.ui.screens.register_plan.ConnectYourAccountLoginDashboardScreen
import com.dalredor.android.ui.screens.register_plan.ConnectYourAccountToPlanConfirmationScreen
import com.dalredor.android.ui.screens.register_plan.ConnectYourAccountToPlanScreen
import com.dalredor.android.ui.screens.register_plan.RegisterPlanViewModel

/**
 * No-plan dashboard, then the register form, then its confirmation; all three share the caller's
 * RegisterPlanViewModel, which picks the next route. Continue on the confirmation calls onFinish.
 */
@Composable
fun RegisterPlanNavGraph(
    navController: NavHostController,
    viewModel: RegisterPlanViewModel,
    onFinish: () -> Unit,
    logoutAndStartLogin: () -> Unit
) {
    // The graph always opens on the dashboard; the landing and confirmation routes are reached
    // only through viewModel.navigate.
    NavHost(
        navController = navController,
        startDestination = LoginRoutes.RegisterPlan.DashboardScreen.destination.route
    ) {
        // This route passes false to onHeaderChange; only the landing route passes true.
        composable(LoginRoutes.RegisterPlan.DashboardScreen.destination.route) {
            LoginWrapper(
                navHostController = navController,
                onHeaderChange = { viewModel.onHeaderChange(LoginRoutes.RegisterPlan.DashboardScreen, false) }
            ) {
                // onSave hands whatever the dashboard emits to viewModel.navigate, so the view
                // model chooses the next route.
                ConnectYourAccountLoginDashboardScreen(
                    onSave = { viewModel.navigate(navController, it) },
                    onSignOut = logoutAndStartLogin
                )
            }
        }
        // This is the one route whose header callback passes true.
        composable(LoginRoutes.RegisterPlan.LandingScreen.destination.route) {
            LoginWrapper(
                navHostController = navController,
                onHeaderChange = { viewModel.onHeaderChange(LoginRoutes.RegisterPlan.LandingScreen, true) }
            ) {
                // The overlay is drawn before the form in the same wrapper, and only on this
                // route, so viewModel.fullScreenLoading can block the form while it is set.
                FullScreenLayoutComponents.FullScreenLoadingIndicator(viewModel.fullScreenLoading)
                ConnectYourAccountToPlanScreen(
                    viewModel = viewModel,
                    onClickAction = { viewModel.navigate(navController, it) }
                )
            }
        }
        // The confirmation only ends the flow and never calls navigate, so there is no forward
        // route after it.
        composable(LoginRoutes.RegisterPlan.ConfirmationScreen.destination.route) {
            LoginWrapper(
                navHostController = navController,
                onHeaderChange = { viewModel.onHeaderChange(LoginRoutes.RegisterPlan.ConfirmationScreen, false) }
            ) {
                // onContinue drops anything the screen passes and simply calls onFinish.
                ConnectYourAccountToPlanConfirmationScreen(
                    viewModel = viewModel,
                    continueButtonText = stringResource(R.string.continue_text),
                    onContinue = { onFinish() }
                )
            }
        }
    }
}
