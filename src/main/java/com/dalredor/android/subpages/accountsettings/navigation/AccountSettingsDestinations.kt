/*
 * Groups the navigation destinations for the account settings area into nested objects for contact
 * information, multiple plans and the survey flow. Each destination pairs a route string with a
 * display label. Routes are readable text, and a label may differ from its route, as in the plan
 * screens.
 */
package com.dalredor.android.subpages.accountsettings.navigation

import androidx.compose.runtime.Stable

internal object AccountSettingsDestinations {
    @Stable
    val accountSettingsLandingScreen = CustomNavDestination(
        route = "Account settings",
        label = "Account settings",
    )
    @Stable
    internal object ContactInformationDestinations {
        val contactInformationLanding = CustomNavDestination(
            route = "Contact information",
            label = "Contact information"
        )
        val changeEmail = CustomNavDestination(
            route = "Change your email",
            label = "Change email address"
        )
        val changePassword = CustomNavDestination(
            route = "Change your password",
            label = "Change your password",
        )
        val deletePasskey = CustomNavDestination(
            route = "Delete passkey",
            label = "Delete passkey"
        )
        val deleteAccount = CustomNavDestination(
            route = "Delete your account",
            label = "Delete your account"
        )

    }

    @Stable
    internal object MultiplePlansDestinations {
        val multiplePlansLanding = CustomNavDestination(
            route = "Multiple plans",
            label = "Multiple plans"
        )
        val viewOtherPlans = CustomNavDestination(
            route = "View your other plans",
            label = "View your other plans"
        )
        /**
         * Uses the same label as the confirmation destination below, so only the route tells the
         * two apart.
         */
        val addAnotherPlan = CustomNavDestination(
            route = "Add another Dalredor plan",
            label = "Connect Your Account to a Plan"
        )
        val addAnotherPlanConfirmation = CustomNavDestination(
            route = "Add another Dalredor plan confirmation",
            label = "Connect Your Account to a Plan"
        )
    }

    @Stable
    internal object RelSurveyDestinations {
        val relSurveyLanding = CustomNavDestination(
            route = "Race, ethnicity, language questionnaire",
            label = "Race, ethnicity, language"
        )
        val relSurveyQuestionnaire = CustomNavDestination(
            route = "Questionnaire",
            label = "Questionnaire"
        )
        /**
         * The {category} placeholder is a route argument filled in for each category, and the
         * label is left empty.
         */
        val relSurveyQuestionnaireCategory = CustomNavDestination(
            route = "Questionnaire/{category}",
            label = ""
        )
    }
}
