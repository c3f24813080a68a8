package com.dalredor.android.ui

/**
 * This object is used to define the navigation destinations for the login feature.
 * It contains nested objects that define the destinations for different screens within the login flow.
 * Each destination holds the route and label of the corresponding screen.
 */
internal object LoginDestinations {
    val LoginLandingScreen = CustomNavDestination("Sign in", "Sign in")
    object RecoverEmailDestinations {
        val landing = CustomNavDestination("Recover your email", "Recover your email")
        // This route differs from its label, while the landing label equals its route. Every
        // screen in this group shares one label, so the label alone can't tell them apart, and
        // navigation must key on the route.
        val ssnScreen = CustomNavDestination("verify using ssn or membership number", "Recover your email")
        val confirmationScreen = CustomNavDestination("recover email confirmation", "Recover your email")
    }
    object RegisterPlan {
        /**
         * Routes are raw strings containing spaces and must stay unique across the whole nav
         * graph. Renaming a route string also changes which destination existing navigate calls
         * resolve to.
         */
        val dashboard = CustomNavDestination("no plan dashboard", "Connect Your Account to a Plan")
        val landing = CustomNavDestination("Add another Dalredor plan", "Connect Your Account to a Plan")
        val registerPlanConfirmation = CustomNavDestination("Add another Dalredor plan confirmation", "Connect Your Account to a Plan")
    }
}
