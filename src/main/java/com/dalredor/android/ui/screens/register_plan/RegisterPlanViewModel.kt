/*
 * Backs the plan-registration screens with Compose state for the header, the back button and the
 * save button, plus navigation between the register-plan routes. The save button is enabled only
 * when `isSaveEnabled` finds the attestation ticked and the `Member` fields valid.
 * `connectAccountToAPlan` starts member verification with the session email. `registerPlan` then
 * turns the first verification result into a registration request and clears the verification
 * status. Both use-case status streams are exposed for the screens to observe, and
 * `onPlanRegistered` finishes the flow by changing the login scenario.
 */
package com.dalredor.android.ui.screens.register_plan

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.dalredor.android.common.UserSession
import com.dalredor.android.login.pkce.LoginScenario
import com.dalredor.android.login.pkce.PkceLoginCoordinator
import com.dalredor.android.network.account_management.request.RegisterPlanParams
import com.dalredor.android.network.account_management.request.VerifyMemberInformationParams
import com.dalredor.android.network.account_management.response.VerifyMemberInformationResponse
import com.dalredor.android.network.request.DalredorRepository
import com.dalredor.android.ui.LoginRoutes
import com.dalredor.android.ui.layouts.common.FullScreenLoadingManager
import com.dalredor.android.ui.screens.register_plan.domain.RegisterPlanUseCase
import com.dalredor.android.ui.screens.register_plan.domain.VerifyMemberInformationUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RegisterPlanViewModel : ViewModel(), KoinComponent {

    companion object {
        /**
         * Reads the instance through the given provider, so callers sharing one provider share one
         * ViewModel and its state.
         */
        fun create(provider: ViewModelProvider): RegisterPlanViewModel {
            return provider[RegisterPlanViewModel::class.java]
        }
    }

    val userSession: UserSession by inject()

    val header: MutableState<String> = mutableStateOf("")
    val backButton: MutableState<Boolean> = mutableStateOf(true)
    val isSaveButtonEnabled: MutableState<Boolean> = mutableStateOf(false)

    val fullScreenLoading = FullScreenLoadingManager

    private val registerPlanUseCase: RegisterPlanUseCase by inject()
    val registerPlanLiveData = registerPlanUseCase.status
    private val verifyMemberInformationUseCase: VerifyMemberInformationUseCase by inject()
    val verifyMemberInformationLiveData = verifyMemberInformationUseCase.status

    fun termsAndConditionUrl(): String? {
        return DalredorRepository.getInstance().configResource().configuration?.moreTermsAndConditionsUrl
    }

    /**
     * `Member` is used as a value, so it is an object: entered values outlive this ViewModel until
     * `resetValues` or the partial resets clear them.
     */
    var member: Member = Member

    val attestation: MutableState<Boolean> = mutableStateOf(false)

    fun onHeaderChange(value: LoginRoutes, backButtonEnable: Boolean) {
        header.value = getScreenTitle(value) ?: ""
        backButton.value = backButtonEnable
    }

    fun getScreenTitle(destination: LoginRoutes?): String? {
        return destination?.destination?.label
    }

    /**
     * The `pop_back_stack` route pops the back stack; any other route goes through
     * `getNextScreen`, which may override it.
     */
    fun navigate(navHostController: NavHostController, route: String? = null) {
        val currentRoute = navHostController.currentDestination?.route
        if (route == "pop_back_stack") {
            navHostController.popBackStack()
        } else {
            val nextScreenRoute = getNextScreen(currentRoute, route)
            if (nextScreenRoute == "pop_back_stack") {
                navHostController.popBackStack()
            } else {
                navHostController.navigate(nextScreenRoute)
            }
        }
    }

    /**
     * From the dashboard the result is always the landing route, and the given route is ignored.
     * From landing it is the given route, or confirmation when none is given. From any other or
     * null destination it is landing.
     */
    private fun getNextScreen(currentDestination: String?, givenRoute: String?): String {
        var nextScreen = givenRoute
        if (currentDestination == LoginRoutes.RegisterPlan.DashboardScreen.destination.route) {
            nextScreen = LoginRoutes.RegisterPlan.LandingScreen.destination.route
        } else if (currentDestination == LoginRoutes.RegisterPlan.LandingScreen.destination.route) {
            nextScreen = nextScreen
                ?: LoginRoutes.RegisterPlan.ConfirmationScreen.destination.route
        } else {
            nextScreen = LoginRoutes.RegisterPlan.LandingScreen.destination.route
        }
        return nextScreen
    }

    /**
     * The state is not derived automatically, so this must run after each change to the
     * attestation or a member field.
     */
    fun isSaveEnabled() {
        // The member is identified either by the last four SSN digits or by subscriber id and suffix
        isSaveButtonEnabled.value = attestation.value &&
                member.firstName.isValid() &&
                member.lastName.isValid() &&
                member.dateOfBirth.isValid() &&
                member.zipCode.isValid() &&
                (member.lastFourSsn.isValid() || member.suffix.isValid() && member.subscriberId.isValid())
    }

    fun connectAccountToAPlan(params: VerifyMemberInformationParams) {
        // Falls back to an empty user name when the session has no email.
        params.userName = userSession.getUserEmailAddress() ?: ""
        verifyMemberInformationUseCase.invoke(params)
    }

    fun registerPlan(params: List<VerifyMemberInformationResponse>) {
        val email = userSession.getUserEmailAddress() ?: ""
        ArrayList<RegisterPlanParams>()
        // Clears any earlier registration status before a new request, so observers don't react to
        // a stale result.
        registerPlanUseCase.reset()
        // Only the first verification result is registered. With an empty list no request is made,
        // but the verification status is still reset below.
        val verifyMemberInformation = params.firstOrNull()
        if (verifyMemberInformation != null) {
            val registerPlanParams = RegisterPlanParams(
                email,
                verifyMemberInformation.groupId,
                verifyMemberInformation.subscriberId,
                verifyMemberInformation.suffix,
                verifyMemberInformation.memberKey,
            )
            registerPlanUseCase.invoke(registerPlanParams)
        }
        // Resetting the verification status here stops observers of the verification stream from
        // triggering `registerPlan` again with the same result.
        verifyMemberInformationUseCase.reset()
    }

    /**
     * Clears the shared member data and both use-case statuses, ready for a fresh registration
     * flow.
     */
    fun resetValues() {
        member.reset()
        verifyMemberInformationUseCase.reset()
        registerPlanUseCase.reset()
    }

    fun resetSsn() {
        member.lastFourSsn.reset()
    }

    fun resetMemberIdAndSuffix() {
        member.suffix.reset()
        member.subscriberId.reset()
    }

    fun onPlanRegistered() {
        registerPlanUseCase.reset()
        // The coordinator is resolved through Koin at call time, and its scenario is set to
        // `AUTHENTICATION_REQUIRED` after the registration status is cleared.
        inject<PkceLoginCoordinator>().value.loginScenario = LoginScenario.AUTHENTICATION_REQUIRED
    }

}
