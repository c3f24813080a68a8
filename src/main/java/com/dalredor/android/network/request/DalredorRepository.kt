/*
 * Gives the app one object through which network resources are fetched and cleared, with Koin's
 * container supplying each resource at the moment it is asked for, so this class keeps no fields
 * of its own. Callers use the accessors to reach a resource, and observe connection and
 * token-refresh state through the shared ResponseEvaluationState. On logout, onLogout clears every
 * resource this class exposes in a fixed order: authenticated data, then login and token data,
 * then configuration, then the evaluation state. Java callers and code outside Koin reach the
 * repository through the companion getInstance.
 */
package com.dalredor.android.network.request

import androidx.lifecycle.LiveData
import com.dalredor.android.network.ReferralResource
import com.dalredor.android.network.ScoutNetworkInterface
import com.dalredor.android.network.ScoutScenario
import com.dalredor.android.network.ScoutScenarios
import com.dalredor.android.network.account_management.ChangeEmailAddressResource
import com.dalredor.android.network.account_management.DeleteAccountResource
import com.dalredor.android.network.account_management.DeletePasskeyResource
import com.dalredor.android.network.account_management.GetPasskeyResource
import com.dalredor.android.network.account_management.RecoverAccountResource
import com.dalredor.android.network.account_management.RegisterPlanResource
import com.dalredor.android.network.account_management.ResetPasswordResource
import com.dalredor.android.network.account_management.VerifyMemberInformationResource
import com.dalredor.android.network.resource.BenefitSummaryResource
import com.dalredor.android.network.resource.CaregiverAffiliationResource
import com.dalredor.android.network.resource.ClaimDetailsResource
import com.dalredor.android.network.resource.ClaimSummaryResource
import com.dalredor.android.network.resource.ConfigurationResource
import com.dalredor.android.network.resource.ConnectionState
import com.dalredor.android.network.resource.CustomerServiceOpenResource
import com.dalredor.android.network.resource.CustomerServiceResource
import com.dalredor.android.network.resource.FaxIdCardResource
import com.dalredor.android.network.resource.GetRelSurveyResource
import com.dalredor.android.network.resource.LocationHintResource
import com.dalredor.android.network.resource.LoginResource
import com.dalredor.android.network.resource.MemberCardVisibleMembersResource
import com.dalredor.android.network.resource.MemberCardsAltResource
import com.dalredor.android.network.resource.MemberCardsBackResource
import com.dalredor.android.network.resource.MemberCardsFrontResource
import com.dalredor.android.network.resource.MemberInfoResource
import com.dalredor.android.network.resource.MemberPcpResource
import com.dalredor.android.network.resource.MessageOfDayResource
import com.dalredor.android.network.resource.PlanResource
import com.dalredor.android.network.resource.PrescriptionDetailsResource
import com.dalredor.android.network.resource.PrescriptionFetchResource
import com.dalredor.android.network.resource.PriorAuthResource
import com.dalredor.android.network.resource.ProviderAffiliationResource
import com.dalredor.android.network.resource.ProviderAllLocationsResource
import com.dalredor.android.network.resource.ProviderReferenceResource
import com.dalredor.android.network.resource.ProviderSearchResource
import com.dalredor.android.network.resource.RefreshTokenResource
import com.dalredor.android.network.resource.ResponseEvaluationState
import com.dalredor.android.network.resource.SaveRelSurveyResource
import com.dalredor.android.network.resource.SelectPcpResource
import com.dalredor.android.network.resource.SelectPlanResource
import com.dalredor.android.network.resource.SpecialtyHintResource
import com.dalredor.android.network.resource.SpendingAccountsResource
import com.dalredor.android.network.resource.VirtualCareServicesResource
import com.dalredor.android.network.resource.membernotification.MemberNotificationResource
import com.dalredor.android.network.resource.membernotification.MemberUpdateNotificationResource
import com.dalredor.android.network.resource.submitclaim.ClaimsVisibleMembersResource
import com.dalredor.android.network.resource.submitclaim.CreateClaimResource
import com.dalredor.android.network.resource.submitclaim.SubmitClaimResource
import com.dalredor.android.network.resource.submitclaim.SubmitClaimUploadResource
import kotlin.jvm.JvmStatic
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.java.KoinJavaComponent

/**
 * Extending KoinComponent is what makes the unqualified get<T>() calls below resolve against the
 * global Koin container.
 */
class DalredorRepository : KoinComponent {

    /**
     * Public on its own, and also run as the final step of onLogout, after every resource has been
     * reset.
     */
    fun resetEvaluationState() = get<ResponseEvaluationState>().reset()

    /**
     * Every resource with an accessor below, plus ResponseEvaluationState, is reset by one of
     * these four steps, so a full logout leaves none of them in its previous state.
     */
    fun onLogout() {
        resetAuthenticatedData()
        resetLoginData()
        resetConfig()
        resetEvaluationState()
    }

    /**
     * Private, so login and refresh-token data are cleared only as part of onLogout;
     * resetAuthenticatedData alone leaves them in place.
     */
    private fun resetLoginData() {
        get<LoginResource>().reset()
        get<RefreshTokenResource>().reset()
    }

    /**
     * Public, so it can clear user data while keeping login, token, configuration and evaluation
     * state. A resource added to the accessors below needs a reset line here or in one of the
     * other reset methods, or its data will outlive logout.
     */
    fun resetAuthenticatedData() {
        get<ClaimDetailsResource>().reset()
        get<ClaimSummaryResource>().reset()
        get<BenefitSummaryResource>().reset()
        get<SpendingAccountsResource>().reset()
        get<MemberInfoResource>().reset()
        get<PlanResource>().reset()
        get<LocationHintResource>().reset()
        get<SpecialtyHintResource>().reset()
        get<ProviderSearchResource>().reset()
        get<PrescriptionFetchResource>().reset()
        get<PrescriptionDetailsResource>().reset()
        get<FaxIdCardResource>().reset()
        get<MemberCardVisibleMembersResource>().reset()
        get<MemberCardsFrontResource>().reset()
        get<MemberCardsBackResource>().reset()
        get<MemberCardsAltResource>().reset()
        get<SelectPlanResource>().reset()
        // These two resources have no accessor of their own and are reached only through
        // scoutMicroServiceResource, but they are still cleared here with the rest.
        get<CustomerServiceOpenResource>().reset()
        get<MessageOfDayResource>().reset()
        get<ProviderReferenceResource>().reset()
        get<VirtualCareServicesResource>().reset()
        get<CustomerServiceResource>().reset()
        get<MemberPcpResource>().reset()
        get<SelectPcpResource>().reset()
        get<MemberNotificationResource>().reset()
        get<MemberUpdateNotificationResource>().reset()
        get<ProviderAllLocationsResource>().reset()
        get<ProviderAffiliationResource>().reset()
        get<CaregiverAffiliationResource>().reset()
        get<PriorAuthResource>().reset()
        get<ReferralResource>().reset()
        get<CreateClaimResource>().reset()
        get<ClaimsVisibleMembersResource>().reset()
        get<SubmitClaimUploadResource>().reset()
        get<SubmitClaimResource>().reset()
        get<GetRelSurveyResource>().reset()
        get<SaveRelSurveyResource>().reset()

        // Called from here, not from onLogout, so account management state is also cleared
        // whenever resetAuthenticatedData is called on its own.
        resetAccountManagement()
    }

    /**
     * Private, and reached only through resetAuthenticatedData.
     */
    private fun resetAccountManagement() {
        get<ChangeEmailAddressResource>().reset()
        get<DeleteAccountResource>().reset()
        get<DeletePasskeyResource>().reset()
        get<GetPasskeyResource>().reset()
        get<RecoverAccountResource>().reset()
        get<ResetPasswordResource>().reset()
        get<VerifyMemberInformationResource>().reset()
        get<RegisterPlanResource>().reset()
    }

    /**
     * Configuration is reset only by onLogout; resetAuthenticatedData does not touch it.
     */
    private fun resetConfig() = get<ConfigurationResource>().reset()

    /**
     * Comes from the same ResponseEvaluationState that resetEvaluationState clears. It is exposed
     * as read-only LiveData, so callers can observe it but cannot set it.
     */
    fun getConnectionState(): LiveData<ConnectionState> = get<ResponseEvaluationState>().getConnectionState()

    /**
     * Return type is inferred from ResponseEvaluationState.getTokenRefreshFailureState and also
     * comes from the state object that onLogout resets.
     */
    fun getRefreshTokenFailure() = get<ResponseEvaluationState>().getTokenRefreshFailureState()

    /**
     * Each accessor asks Koin again on every call and caches nothing here, so whether repeated
     * calls share one instance, and so share what reset clears, depends on how the type is defined
     * in the Koin modules.
     */
    fun configResource() = get<ConfigurationResource>()
    fun claimSummaryResource() = get<ClaimSummaryResource>()
    fun claimDetailsResource() = get<ClaimDetailsResource>()
    fun loginResource() = get<LoginResource>()
    fun refreshTokenResource() = get<RefreshTokenResource>()
    fun benefitSummaryResource() = get<BenefitSummaryResource>()
    fun spendingAccountsResource() = get<SpendingAccountsResource>()
    fun memberInfoResource() = get<MemberInfoResource>()
    fun planResource() = get<PlanResource>()
    /**
     * Returns PrescriptionFetchResource even though the accessor name leaves out "Fetch".
     */
    fun prescriptionResource() = get<PrescriptionFetchResource>()
    fun prescriptionDetailsResource() = get<PrescriptionDetailsResource>()
    fun providerSearchResource() = get<ProviderSearchResource>()
    fun locationHintResource() = get<LocationHintResource>()
    fun specialtyHintResource() = get<SpecialtyHintResource>()
    fun faxIdCardResource() = get<FaxIdCardResource>()
    fun memberCardFrontResource() = get<MemberCardsFrontResource>()
    fun memberCardBackResource() = get<MemberCardsBackResource>()
    fun memberCardVisibleMembersResource() = get<MemberCardVisibleMembersResource>()
    fun memberCardAltResource() = get<MemberCardsAltResource>()
    fun selectPlanResource() = get<SelectPlanResource>()
    fun providerReferenceResource() = get<ProviderReferenceResource>()
    fun virtualCareServicesResource() = get<VirtualCareServicesResource>()
    fun customerServiceResource() = get<CustomerServiceResource>()
    fun memberPcpResource() = get<MemberPcpResource>()
    fun memberNotificationResource() = get<MemberNotificationResource>()
    fun memberUpdateNotificationResource() = get<MemberUpdateNotificationResource>()
    fun selectPcpResource() = get<SelectPcpResource>()
    fun providerAllLocationsResource() = get<ProviderAllLocationsResource>()
    fun providerAffiliationResource() = get<ProviderAffiliationResource>()
    fun caregiverAffiliationResource() = get<CaregiverAffiliationResource>()
    fun priorAuthResource() = get<PriorAuthResource>()
    fun referralResource() = get<ReferralResource>()
    fun createClaimResource() = get<CreateClaimResource>()
    fun getRelSurveyResource() = get<GetRelSurveyResource>()
    fun saveRelSurveyResource() = get<SaveRelSurveyResource>()
    fun claimsVisibleMembersResource() = get<ClaimsVisibleMembersResource>()
    fun submitClaimUploadResource() = get<SubmitClaimUploadResource>()
    fun submitClaimResource() = get<SubmitClaimResource>()
    fun changeEmailAddressResource() = get<ChangeEmailAddressResource>()
    fun deleteAccountResource() = get<DeleteAccountResource>()
    fun deletePasskeyResource() = get<DeletePasskeyResource>()
    fun getPasskeyResource() = get<GetPasskeyResource>()
    fun recoverAccountResource() = get<RecoverAccountResource>()
    fun resetPasswordResource() = get<ResetPasswordResource>()
    fun verifyMemberInformationResource() = get<VerifyMemberInformationResource>()
    fun registerPlanResource() = get<RegisterPlanResource>()

    /**
     * Only MESSAGE_OF_DAY and CUSTOMER_SERVICE_HOURS are mapped, each to its own resource. Any
     * other scenario throws IllegalAccessException, so a new scenario needs a branch here before
     * use.
     */
    fun scoutMicroServiceResource(scenario: ScoutScenario): ScoutNetworkInterface =
        when (scenario) {
            // Both mapped resources are also reset in resetAuthenticatedData, so scout data is
            // cleared at logout like the rest.
            ScoutScenarios.MESSAGE_OF_DAY ->
                get<MessageOfDayResource>()

            // Returns the CustomerServiceOpenResource type, not CustomerServiceResource, which has
            // its own accessor above.
            ScoutScenarios.CUSTOMER_SERVICE_HOURS ->
                get<CustomerServiceOpenResource>()

            else ->
                throw IllegalAccessException("The supplied ScoutScenario hasn't yet been mapped to a resource.")
        }

    /**
     * Entry point for Java callers and code outside Koin. Each call of getInstance goes through
     * KoinJavaComponent.inject, so it fails if Koin has not been started.
     */
    companion object {
        /**
         * Lets Java call DalredorRepository.getInstance() directly instead of going through
         * Companion. inject returns a Lazy, and reading .value right away resolves it immediately,
         * so the call gives no deferred lookup.
         */
        @JvmStatic
        fun getInstance() =
            KoinJavaComponent.inject<DalredorRepository>(DalredorRepository::class.java).value
    }
}
