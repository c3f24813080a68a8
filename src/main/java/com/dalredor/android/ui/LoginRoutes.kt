/*
 * Wraps each login destination from LoginDestinations in a data object, so callers can refer to a
 * route and its label by type. The nested sealed classes only group names, since every data object
 * extends LoginRoutes directly.
 */
package com.dalredor.android.ui

/**
 * Custom Sealed Class definitions to uniquely identify destinations with both a route and label.
 */
sealed class LoginRoutes(val destination: CustomNavDestination) {
    data object LandingScreen : LoginRoutes(LoginDestinations.LoginLandingScreen)

    /**
     * RecoverEmail has no subclasses of its own, so LoginRoutes.RecoverEmail.LandingScreen differs
     * from LoginRoutes.LandingScreen only by its qualified name.
     */
    sealed class RecoverEmail {
        data object LandingScreen : LoginRoutes(LoginDestinations.RecoverEmailDestinations.landing)
        data object SsnScreen : LoginRoutes(LoginDestinations.RecoverEmailDestinations.ssnScreen)
        data object ConfirmationScreen : LoginRoutes(LoginDestinations.RecoverEmailDestinations.confirmationScreen)
    }

    sealed class RegisterPlan {
        data object DashboardScreen : LoginRoutes(LoginDestinations.RegisterPlan.dashboard)
        data object LandingScreen : LoginRoutes(LoginDestinations.RegisterPlan.landing)
        data object ConfirmationScreen : LoginRoutes(LoginDestinations.RegisterPlan.registerPlanConfirmation)
    }
}
