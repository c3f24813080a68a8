package com.dalredor.android.subpages.accountsettings.navigation

import androidx.compose.runtime.Stable

/**
 * Each baseRoute doubles as the navigation route, so it must stay unique across all groups here;
 * renaming one changes the route and any links built from it.
 */
internal object AccountSettingsDestinations {
    @Stable
    val accountSettingsLandingScreen = CustomNavDestination(
        baseRoute = "Account settings",
        analyticsTopLevelName = "Account settings",
    )
    /**
     * Destinations are grouped by feature; values are created once when each object is first used.
     */
    @Stable
    internal object ContactInformationDestinations {
        val contactInformationLanding = CustomNavDestination(
            baseRoute = "Contact information",
            analyticsTopLevelName = "Contact information"
        )
        // The route and analytics names differ here, so analytics keeps its own label if the route
        // text changes.
        val changeEmail = CustomNavDestination(
            baseRoute = "Change your email",
            analyticsTopLevelName = "Change email address"
        )
        val changePassword = CustomNavDestination(
            baseRoute = "Change your password",
            analyticsTopLevelName = "Change your password",
        )
        val deletePasskey = CustomNavDestination(
            baseRoute = "Delete passkey",
            analyticsTopLevelName = "Delete passkey"
        )
        val deleteAccount = CustomNavDestination(
            baseRoute = "Delete your account",
            analyticsTopLevelName = "Delete your account"
        )

    }

    @Stable
    internal object MultiplePlansDestinations {
        val multiplePlansLanding = CustomNavDestination(
            baseRoute = "Multiple plans",
            analyticsTopLevelName = "Multiple plans"
        )
        val viewOtherPlans = CustomNavDestination(
            baseRoute = "View your other plans",
            analyticsTopLevelName = "View your other plans"
        )
        /**
         * Shares its analytics name with the confirmation screen, so both report under one name.
         */
        val addAnotherPlan = CustomNavDestination(
            baseRoute = "Add another Dalredor plan",
            analyticsTopLevelName = "Connect Your Account to a Plan"
        )
        val addAnotherPlanConfirmation = CustomNavDestination(
            baseRoute = "Add another Dalredor plan confirmation",
            analyticsTopLevelName = "Connect Your Account to a Plan"
        )
    }

    @Stable
    internal object RelSurveyDestinations {
        val relSurveyLanding = CustomNavDestination(
            baseRoute = "Race, ethnicity, language questionnaire",
            analyticsTopLevelName = "Race, ethnicity, language"
        )
        val relSurveyQuestionnaire = CustomNavDestination(
            baseRoute = "Questionnaire",
            analyticsTopLevelName = "Questionnaire"
        )
        /**
         * The category is a route argument filled in at navigation time; the analytics name is
         * left empty here.
         */
        val relSurveyQuestionnaireCategory = CustomNavDestination(
            baseRoute = "Questionnaire/{category}",
            analyticsTopLevelName = ""
        )
    }
}
