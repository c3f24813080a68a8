/*
 * Runs a member information check for plan registration, gated by the same account settings flags.
 * The resource's list of responses is relayed into the inherited status. Each call resets the
 * resource and detaches its previous link to status before forcing a new fetch.
 */
package com.dalredor.android.ui.screens.register_plan.domain

import com.dalredor.android.common.BaseUseCaseImpl
import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.model.configuration.AccountSettingsConfiguration
import com.dalredor.android.network.account_management.VerifyMemberInformationResource
import com.dalredor.android.network.account_management.request.VerifyMemberInformationParams
import com.dalredor.android.network.account_management.response.VerifyMemberInformationResponse
import com.dalredor.android.network.request.DalredorRepository

class VerifyMemberInformationUseCase : BaseUseCaseImpl<CcsBaseDataModel<List<VerifyMemberInformationResponse>>>() {
    private val resource: VerifyMemberInformationResource = DalredorRepository.getInstance().verifyMemberInformationResource()
    private val accountSettings: AccountSettingsConfiguration? = DalredorRepository.getInstance().configResource().configuration?.accountSettings

    operator fun invoke(params: VerifyMemberInformationParams) {
        if (accountSettings?.registerFirstPlanEnabled != true && accountSettings?.registerAnotherPlanEnabled != true) return

        // Detaching first keeps the same resource from being linked to status twice when the check
        // is repeated.
        reset()
        status.addSource(resource.liveData) {
            status.value = it
        }
        // Fetching only after addSource ensures emissions from this request reach status.
        resource.forceFetch(params)
    }

    fun reset() {
        resource.reset()
        status.removeSource(resource.liveData)
    }
}
