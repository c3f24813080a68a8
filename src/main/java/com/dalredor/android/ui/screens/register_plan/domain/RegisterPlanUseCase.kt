/*
 * Starts a plan registration request only when account settings allow registering a first or
 * another plan. Each value the registration resource emits is relayed into the inherited status.
 * Each call clears earlier resource state and wiring before fetching, so only the latest request
 * feeds status.
 */
package com.dalredor.android.ui.screens.register_plan.domain

import com.dalredor.android.common.BaseUseCaseImpl
import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.model.configuration.AccountSettingsConfiguration
import com.dalredor.android.network.account_management.RegisterPlanResource
import com.dalredor.android.network.account_management.request.RegisterPlanParams
import com.dalredor.android.network.account_management.response.RegisterPlanResponse
import com.dalredor.android.network.request.DalredorRepository

class RegisterPlanUseCase : BaseUseCaseImpl<CcsBaseDataModel<RegisterPlanResponse>>() {
    private val resource: RegisterPlanResource = DalredorRepository.getInstance().registerPlanResource()
    private val accountSettings: AccountSettingsConfiguration? = DalredorRepository.getInstance().configResource().configuration?.accountSettings

    operator fun invoke(params: RegisterPlanParams) {
        // Returns without fetching when the settings are null or neither flag is true; the
        // settings are read only once, at construction.
        if (accountSettings?.registerFirstPlanEnabled != true && accountSettings?.registerAnotherPlanEnabled != true) return

        reset()
        status.addSource(resource.liveData) {
            status.value = it
        }
        resource.fetch(params)
    }

    fun reset() {
        resource.reset()
        status.removeSource(resource.liveData)
    }
}
