/*
 * Runs the recover-email flow by holding Compose state for the header, back button and save
 * buttons, and by sending lookup requests through injected use cases. Enablement and request
 * parameters are all read from the shared Member fields, so screens fill those fields before
 * calling the check or fetch methods. The landing screen needs name, date of birth and zip code,
 * which fetchEmailRecoveryMethod sends. The next screen adds either the last four SSN or suffix
 * plus subscriber id, and fetchEmail sends one request whose progress appears in
 * recoverEmailLiveData. reset clears the fields and LiveData values so the flow can start over.
 */
package com.dalredor.android.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import com.dalredor.android.common.UserSession
import com.dalredor.android.common.extensions.toFormattedDateOfBirth
import com.dalredor.android.common.extensions.toObfuscatedEmail
import com.dalredor.android.network.account_management.request.BaseEmailRecoveryParams
import com.dalredor.android.network.account_management.request.EmailRecoveryParams
import com.dalredor.android.network.account_management.request.GetEmailByMemberInfoParams
import com.dalredor.android.network.account_management.request.GetEmailBySsnParams
import com.dalredor.android.ui.screens.recover_email.domain.GetRecoveryMethodUseCase
import com.dalredor.android.ui.screens.recover_email.domain.RecoverEmailUseCase
import com.dalredor.android.ui.screens.register_plan.Member
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RecoverEmailViewModel : ViewModel(), KoinComponent {
    val userSession: UserSession by inject()
    val header: MutableState<String> = mutableStateOf("Recover your email")
    val backButtonEnabled: MutableState<Boolean> = mutableStateOf(true)
    val isSaveButtonEnabled: MutableState<Boolean> = mutableStateOf(false)
    val isSaveEnabledForSsnOrMemberInfoScreen: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Set back to null before each recovery-method request and on reset, so observers do not keep
     * a value from an earlier lookup.
     */
    val recoveryMethod = MediatorLiveData<String?>(null)
    val recoveredEmail = MediatorLiveData<String?>(null)

    val getEmailRecoveryMethodUseCase: GetRecoveryMethodUseCase by inject()
    private val recoverEmailUseCase: RecoverEmailUseCase by inject()
    /**
     * Exposes the status of the single recover-email use case, which both the SSN and the
     * member-info lookups go through.
     */
    val recoverEmailLiveData = recoverEmailUseCase.status

    /**
     * Refers to Member itself rather than a new instance, so field values outlive this ViewModel
     * until reset clears them.
     */
    val member = Member

    fun onHeaderChange(value: LoginRoutes, backButtonEnabled: Boolean = true) {
        // A null route or a route without a label leaves the header as an empty string.
        this.header.value = getScreenTitle(value) ?: ""
        this.backButtonEnabled.value = backButtonEnabled
    }

    fun getScreenTitle(destination: LoginRoutes?): String? {
        return destination?.destination?.label
    }

    fun navigate(navHostController: NavHostController) {
        // A null current destination falls to the else branch of getNextScreen and so leads to the
        // landing screen.
        val currentDestination = navHostController.currentDestination?.route
        val nextScreen = getNextScreen(currentDestination)

        if (nextScreen == "pop_back_stack") {
            navHostController.popBackStack()
        } else {
            navHostController.navigate(nextScreen)
        }
    }

    private fun getNextScreen(currentDestination: String?): String {
        return when (currentDestination) {
            // For example, from the landing route the next route is the SSN screen, and from the
            // SSN route it is the confirmation screen.
            LoginRoutes.RecoverEmail.LandingScreen.destination.route -> LoginRoutes.RecoverEmail.SsnScreen.destination.route
            LoginRoutes.RecoverEmail.SsnScreen.destination.route -> LoginRoutes.RecoverEmail.ConfirmationScreen.destination.route
            else -> LoginRoutes.RecoverEmail.LandingScreen.destination.route
        }
    }

    fun isSaveEnabledForLandingScreen() {
        // All four landing fields must pass isValid; a single invalid field disables save.
        isSaveButtonEnabled.value = member.firstName.isValid() && member.lastName.isValid() &&
                member.dateOfBirth.isValid() && member.zipCode.isValid()
    }

    fun isSaveEnabledForSsnOrMemberInfoScreen() {
        // Either a valid last four SSN alone, or a valid suffix together with a valid subscriber
        // id, is enough to enable save.
        isSaveEnabledForSsnOrMemberInfoScreen.value = member.lastFourSsn.isValid() ||
                (member.suffix.isValid() && member.subscriberId.isValid())
    }

    fun fetchEmailRecoveryMethod() {
        recoveryMethod.value = null
        getEmailRecoveryMethodUseCase.invoke(
            params = EmailRecoveryParams(
                zipCode = member.zipCode.data.value,
                firstName = member.firstName.data.value,
                lastName = member.lastName.data.value,
                dateOfBirth = member.dateOfBirth.data.value.toFormattedDateOfBirth()
            )
        )
    }

    fun fetchEmail(): Boolean {
        when {
            // SSN is checked first, so when both a valid last four SSN and suffix plus
            // subscriber id are filled, the SSN lookup is the one sent and the member info is
            // ignored.
            member.lastFourSsn.isValid() -> fetchEmailUsingSsn()
            // This branch only requires suffix and subscriber id to be non-blank, not to pass
            // isValid as the save-button check does.
            member.suffix.data.value.isNotBlank() && member.subscriberId.data.value.isNotBlank() -> fetchEmailUsingMemberInfo()
            else -> return false
        }
        // True means a request was sent; false means neither identification option was filled and
        // nothing was sent.
        return true
    }

    private fun fetchEmailUsingSsn() {
        val firstName = member.firstName.data.value
        val lastName = member.lastName.data.value
        val dateOfBirth = member.dateOfBirth.data.value.toFormattedDateOfBirth()
        val zipCode = member.zipCode.data.value
        val lastFourSsn = member.lastFourSsn.data.value

        fetchEmail(
            emailRecoveryParams = GetEmailBySsnParams(
                lastFourSsn = lastFourSsn,
                zipCode = zipCode,
                firstName = firstName,
                lastName = lastName,
                dateOfBirth = dateOfBirth
            )
        )
    }

    private fun fetchEmailUsingMemberInfo() {
        fetchEmail(
            emailRecoveryParams = GetEmailByMemberInfoParams(
                firstName = member.firstName.data.value,
                lastName = member.lastName.data.value,
                dateOfBirth = member.dateOfBirth.data.value.toFormattedDateOfBirth(),
                zipCode = member.zipCode.data.value,
                subscriberId = member.subscriberId.data.value,
                suffix = member.suffix.data.value
            )
        )
    }

    fun reset() {
        // Clears the shared member fields first, then the two LiveData values, so no earlier
        // entries or results remain.
        member.reset()
        recoveryMethod.value = null
        recoveredEmail.value = null
    }

    private fun fetchEmail(emailRecoveryParams: BaseEmailRecoveryParams) {
        recoverEmailUseCase.invoke(emailRecoveryParams)
    }

    // Recovered email in masked form for display
    fun getRecoveredEmail(): String {
        // Reads the value held at call time, which can still be null before any result or after
        // reset.
        return recoveredEmail.value.toObfuscatedEmail()
    }
}
