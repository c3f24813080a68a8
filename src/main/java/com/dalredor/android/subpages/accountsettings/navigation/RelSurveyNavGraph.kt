/*
 * Builds the survey part of a navigation graph from three destinations: a landing screen, a
 * questionnaire and a category list. Each destination is wrapped in AccountSettingsWrapper, whose
 * header callback passes that destination's route object to the shared view model. Every screen
 * talks to the same AccountSettingsViewModel, so options and selections set on one screen are kept
 * in the object the others read.
 */
package com.dalredor.android.subpages.accountsettings.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.dalredor.android.model.accountsettings.relsurvey.Ethnicity
import com.dalredor.android.subpages.accountsettings.AccountSettingsViewModel
import com.dalredor.android.subpages.accountsettings.screens.rel_survey.FullScreenWithSearchBar
import com.dalredor.android.subpages.accountsettings.screens.rel_survey.RelSurveyLandingScreen
import com.dalredor.android.subpages.accountsettings.screens.rel_survey.RelSurveyQuestionnaireScreen

fun NavGraphBuilder.relSurveyNavGraph(
    navHostController: NavHostController,
    viewModel: AccountSettingsViewModel
) {
    composable(
        route = AccountSettingsRoutes.RelSurvey.LandingScreen.destination.route
    ) {
        AccountSettingsWrapper(
            navHostController = navHostController,
            onHeaderChange = {
                viewModel.onHeaderChange(AccountSettingsRoutes.RelSurvey.LandingScreen)
            },
        ) {
            // The member's options are prepared in the view model before navigate is called, so
            // they are already in place when the next screen is reached.
            RelSurveyLandingScreen(viewModel = viewModel, onMemberClick = { selectedMember ->
                viewModel.setupOptionsForSelectedMember(selectedMember)
                viewModel.navigate(navHostController)
            })
        }
    }

    composable(
        route = AccountSettingsRoutes.RelSurvey.QuestionnaireScreen.destination.route
    ) {
        AccountSettingsWrapper(
            navHostController = navHostController,
            onHeaderChange = {
                viewModel.onHeaderChange(AccountSettingsRoutes.RelSurvey.QuestionnaireScreen)
            },
        ) {
            RelSurveyQuestionnaireScreen(viewModel = viewModel, onNavigate = {
                viewModel.navigate(navHostController, it)
            })
        }
    }

    composable(
        route = AccountSettingsRoutes.RelSurvey.CategoryListScreen.destination.route
    ) { backStackEntry ->
        val category = backStackEntry.arguments?.getString("category")

        AccountSettingsWrapper(
            navHostController = navHostController,
            onHeaderChange = {
                viewModel.onHeaderChange(AccountSettingsRoutes.RelSurvey.CategoryListScreen)
            },
        ) {
            category?.let {
                // Lowercasing only affects this match, so "Languages" or "LANGUAGES" also pick the
                // language list, and every other value goes to the ethnicity branch.
                when (it.lowercase()) {
                    "languages" -> {
                        // The language list allows a single selection; once it is stored, the
                        // "pop_back_stack" target returns to the previous screen.
                        FullScreenWithSearchBar(list = { viewModel.languagesOptions },
                            multiSelect = false,
                            onClickAction = { selections ->
                                viewModel.updateCurrentLanguageSelections(selections)
                                viewModel.navigate(navHostController, "pop_back_stack")
                            })
                    }
                    // Any other category is a race key into the ethnicity options
                    else -> {
                        // The lookup uses the category exactly as received, not lowercased, so the
                        // key must match in case, and a missing key gives the list a null value.
                        FullScreenWithSearchBar(list = {
                            viewModel.ethnicitiesOptions[category]
                        }, multiSelect = true, onClickAction = { selections ->
                            viewModel.updateCurrentEthnicitySelections(it, selections)
                            viewModel.navigate(navHostController, "pop_back_stack")
                        })
                    }
                }
            }
        }
    }
}
