/*
 * Runs an account-recovery request when configuration allows it and pipes the resource's LiveData
 * values into status. Each call clears the previous resource state and source before reattaching
 * and forcing a fresh fetch. Calling reset alone stops updates from reaching status.
 */
package com.dalredor.android.ui.screens.recover_email.domain

import com.dalredor.android.common.BaseUseCaseImpl
import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.model.configuration.AccountSettingsConfiguration
import com.dalredor.android.network.account_management.request.BaseEmailRecoveryParams
import com.dalredor.android.network.account_management.response.RecoverAccountResponse
import com.dalredor.android.network.request.DalredorRepository

class RecoverEmailUseCase : BaseUseCaseImpl<CcsBaseDataModel<RecoverAccountResponse>>() {

    private val resource = DalredorRepository.getInstance().recoverAccountResource()
    /**
     * Captured when the object is built and not re-read, so later configuration changes are not
     * seen.
     */
    private val accountSettings: AccountSettingsConfiguration? = DalredorRepository.getInstance().configResource().configuration?.accountSettings

    operator fun invoke(params: BaseEmailRecoveryParams) {
        // Null settings or a null flag both stop the request.
        if (accountSettings?.recoverAccountEnabled != true) return
        // Removing the source before adding it avoids registering the same LiveData twice.
        reset()
        status.addSource(resource.liveData) {
            status.value = it
        }
        resource.forceFetch(params)
    }

    fun reset() {
        resource.reset()
        status.removeSource(resource.liveData)
    }
}
