/*
 * Backs the account contact-information screens by reading the member name, address, phone and
 * sign-in email from the injected user session and by tracking the two email inputs that gate the
 * change-email button. It starts account actions (email change, password reset, passkey fetch and
 * delete, account delete) through injected use cases. Each use case's status MediatorLiveData is
 * republished here, so the UI observes results there rather than through return values. Every
 * action request carries the session's current email, and nothing is sent when that email is null.
 */
package com.dalredor.android.subpages.accountsettings.screens.contact_information

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.dalredor.android.common.LiveDataResource
import com.dalredor.android.common.UserSession
import com.dalredor.android.login.pkce.PkceLoginCoordinator
import com.dalredor.android.login.pkce.PkceLoginRequest
import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.model.ContactInformation
import com.dalredor.android.network.account_management.request.ChangeEmailParams
import com.dalredor.android.network.account_management.request.DeleteAccountParams
import com.dalredor.android.network.account_management.request.DeletePasskeyParams
import com.dalredor.android.network.account_management.request.GetPasskeyParams
import com.dalredor.android.network.account_management.request.ResetPasswordParams
import com.dalredor.android.network.account_management.response.ChangeEmailResponse
import com.dalredor.android.network.account_management.response.DeleteAccountResponse
import com.dalredor.android.network.account_management.response.DeletePasskeyResponse
import com.dalredor.android.network.account_management.response.GetPasskeyResponse
import com.dalredor.android.network.account_management.response.ResetPasswordResponse
import com.dalredor.android.subpages.accountsettings.domain.ChangeEmailAddressUseCase
import com.dalredor.android.subpages.accountsettings.domain.DeleteAccountUseCase
import com.dalredor.android.subpages.accountsettings.domain.DeletePasskeyUseCase
import com.dalredor.android.subpages.accountsettings.domain.GetPasskeyUseCase
import com.dalredor.android.subpages.accountsettings.domain.ResetPasswordUseCase
import com.dalredor.android.ui.layouts.common.FullScreenLoadingManager
import com.dalredor.android.ui.screens.register_plan.MemberItem

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ContactInformationViewModel : ViewModel(), KoinComponent {
    val userSession: UserSession by inject()
    val pkce: PkceLoginCoordinator by inject()

    /**
     * This is a reference to FullScreenLoadingManager itself, not a new instance, so any state it
     * holds is shared with other users of it.
     */
    val fullScreenLoading =  FullScreenLoadingManager

    val newEmail = MemberItem()
    val confirmNewEmail = MemberItem()
    /**
     * Only isSaveEnabledForChangeEmail writes this, so it keeps its old value until that method
     * runs after an input change.
     */
    val enableActionButtonOnEmailScreen: MutableState<Boolean> = mutableStateOf(false)

    private val changeEmailUseCase: ChangeEmailAddressUseCase by inject()
    /**
     * This is the use case's own status object, not a copy, so any result the use case posts
     * appears here. Reading it during construction resolves the lazily injected use case at that
     * point. The LiveData fields below work the same way.
     */
    val changeEmailLiveData: MediatorLiveData<LiveDataResource<CcsBaseDataModel<ChangeEmailResponse>>> =
        changeEmailUseCase.status

    private val resetPasswordUseCase: ResetPasswordUseCase by inject()
    val resetPasswordLiveData: MediatorLiveData<LiveDataResource<CcsBaseDataModel<ResetPasswordResponse>>> =
        resetPasswordUseCase.status

    val getPasskeysUseCase: GetPasskeyUseCase by inject()
    val getPasskeysLiveData: MediatorLiveData<LiveDataResource<CcsBaseDataModel<List<GetPasskeyResponse>>>> =
        getPasskeysUseCase.status

    val deletePasskeysUseCase: DeletePasskeyUseCase by inject()
    val deletePasskeysLiveData: MediatorLiveData<LiveDataResource<CcsBaseDataModel<DeletePasskeyResponse>>> =
        deletePasskeysUseCase.status

    val deleteAccountUseCase: DeleteAccountUseCase by inject()
    val deleteAccountLiveData: MediatorLiveData<LiveDataResource<CcsBaseDataModel<DeleteAccountResponse>>> =
        deleteAccountUseCase.status

    companion object {
        /**
         * The provider keeps one instance per class, so screens that share a provider share this
         * view model and its input state.
         */
        fun create(provider: ViewModelProvider) = provider[ContactInformationViewModel::class.java]
    }

    /**
     * The button is enabled only when both fields are valid and their values are equal by ==. Two
     * valid but different entries give false.
     */
    fun isSaveEnabledForChangeEmail() {
        enableActionButtonOnEmailScreen.value =
            newEmail.isValid() && confirmNewEmail.isValid() && newEmail.data.value == confirmNewEmail.data.value
    }

    fun resetChangeEmailValues() {
        newEmail.reset()
        confirmNewEmail.reset()
        // Recomputes the button after the reset so it does not keep a result based on the old
        // inputs.
        isSaveEnabledForChangeEmail()
    }

    fun getMemberName() = userSession.getCurrentPlan().memberName.getName()

    /**
     * A single address is returned whatever its type. Otherwise the first HOME address is
     * returned, falling back to the first address of any type. The result is null only when the
     * list is empty.
     */
    fun getMailingAddress(): ContactInformation.AddressModel? = userSession.addresses().let { addresses ->
        if (addresses.size == 1) {
            addresses.first()
        } else {
            addresses.firstOrNull { address ->
                address.getType() == ContactInformation.Type.HOME
            } ?: addresses.firstOrNull()
        }
    }

    /**
     * Uses the same selection rule as getMailingAddress, applied to phone numbers.
     */
    fun getPhoneNumber(): ContactInformation.PhoneNumberModel? = userSession.phoneNumbers().let { numbers ->
        if (numbers.size == 1) {
            numbers.first()
        } else {
            numbers.firstOrNull { phoneNumber ->
                phoneNumber.getType() == ContactInformation.Type.HOME
            } ?: numbers.firstOrNull()
        }
    }

    fun getEmailAddress() = userSession.getUserEmailAddress()

    /**
     * The parameter shadows the newEmail property, so in this body newEmail is the passed string,
     * not the MemberItem.
     */
    fun changeEmailAddress(newEmail: String) {
        val email = userSession.getUserEmailAddress()
        email?.let {
            val params = ChangeEmailParams(userName = it, newUserName = newEmail)
            changeEmailUseCase.invoke(params)
        }
    }

    fun fetchChangePasswordUri() {
        val email = userSession.getUserEmailAddress()
        email?.let {
            val params = ResetPasswordParams(userName = it)
            resetPasswordUseCase.invoke(params)
        }
    }

    fun getPasskeys() {
        val email = userSession.getUserEmailAddress()
        email?.let {
            val params = GetPasskeyParams(userName = it)
            getPasskeysUseCase.invoke(params)
        }
    }

    fun deletePasskeys() {
        val email = userSession.getUserEmailAddress()
        email?.let {
            val params = DeletePasskeyParams(userName = it)
            deletePasskeysUseCase.invoke(params)
            // The passkey-fetch use case is reset as soon as invoke returns, without looking at
            // deletePasskeysLiveData, so this happens whatever the delete's outcome.
            getPasskeysUseCase.reset()
        }
    }

    fun startDeleteAccountFlow(pkceLoginRequest: PkceLoginRequest) {
        // This only hands the request to the login coordinator. The deletion request itself is
        // sent separately by deleteAccount.
        pkce.login(pkceLoginRequest)
    }

    fun deleteAccount() {
        val email = userSession.getUserEmailAddress()
        email?.let {
            val params = DeleteAccountParams(userName = it)
            deleteAccountUseCase.invoke(params)
        }
    }
}
