/*
 * Binds each account settings screen to one CustomNavDestination from AccountSettingsDestinations,
 * so callers navigate with a typed object and read the route and label through destination. The
 * nested sealed classes only group the objects by flow. Every screen object extends
 * AccountSettingsRoutes directly, so a when over AccountSettingsRoutes must handle all thirteen
 * objects, while the group classes are never instances of it.
 */
package com.dalredor.android.subpages.accountsettings.navigation

sealed class AccountSettingsRoutes(val destination: CustomNavDestination) {

    /**
     * The entry screen of account settings, which sits outside every group.
     */
    data object LandingScreen : AccountSettingsRoutes(
        destination = AccountSettingsDestinations.accountSettingsLandingScreen
    )

    /**
     * This is a grouping class only: ContactInformation is not an AccountSettingsRoutes, so a type
     * check on a route against it never matches.
     */
    sealed class ContactInformation {

        /**
         * Data objects print their simple name, so this LandingScreen prints the same as the other
         * LandingScreen objects. Match on the qualified object, not its string.
         */
        data object LandingScreen : AccountSettingsRoutes(
            destination = AccountSettingsDestinations.ContactInformationDestinations.contactInformationLanding
        )

        data object EmailScreen : AccountSettingsRoutes(
            destination = AccountSettingsDestinations.ContactInformationDestinations.changeEmail
        )

        data object ChangePasswordScreen : AccountSettingsRoutes(
            destination = AccountSettingsDestinations.ContactInformationDestinations.changePassword
        )

        data object DeletePassKeyScreen : AccountSettingsRoutes(
            destination = AccountSettingsDestinations.ContactInformationDestinations.deletePasskey
        )

        data object DeleteAccountScreen : AccountSettingsRoutes(
            destination = AccountSettingsDestinations.ContactInformationDestinations.deleteAccount
        )

    }

    sealed class RelSurvey {

        data object LandingScreen : AccountSettingsRoutes(
            destination = AccountSettingsDestinations.RelSurveyDestinations.relSurveyLanding
        )

        data object CategoryListScreen : AccountSettingsRoutes(
            destination = AccountSettingsDestinations.RelSurveyDestinations.relSurveyQuestionnaireCategory
        )

        data object QuestionnaireScreen : AccountSettingsRoutes(
            destination = AccountSettingsDestinations.RelSurveyDestinations.relSurveyQuestionnaire
        )
    }

    sealed class MultiplePlans(
        val route: String,
    ) {

        data object LandingScreen : AccountSettingsRoutes(
            destination = AccountSettingsDestinations.MultiplePlansDestinations.multiplePlansLanding
        )

        data object ViewYourOtherPlansScreen : AccountSettingsRoutes(
            destination = AccountSettingsDestinations.MultiplePlansDestinations.viewOtherPlans
        )

        data object AddAnotherPlanScreen : AccountSettingsRoutes(
            destination = AccountSettingsDestinations.MultiplePlansDestinations.addAnotherPlan
        )

        data object AddAnotherPlanConfirmationScreen : AccountSettingsRoutes(
            destination = AccountSettingsDestinations.MultiplePlansDestinations.addAnotherPlanConfirmation
        )
    }

}
