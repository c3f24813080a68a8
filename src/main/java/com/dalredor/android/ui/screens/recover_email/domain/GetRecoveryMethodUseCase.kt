/*
 * Sends an account-recovery request through a repository resource and forwards each result into
 * the status mediator, but only when configuration enables account recovery. Each invoke clears
 * the resource and detaches its LiveData before reattaching it and forcing a fetch. Calling reset
 * on its own stops forwarding.
 */
package com.dalredor.android.ui.screens.recover_email.domain

import com.dalredor.android.common.BaseUseCaseImpl
import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.model.configuration.AccountSettingsConfiguration
import com.dalredor.android.network.account_management.request.BaseEmailRecoveryParams
import com.dalredor.android.network.account_management.response.RecoverAccountResponse
import com.dalredor.android.network.request.DalredorRepository

class GetRecoveryMethodUseCase : BaseUseCaseImpl<CcsBaseDataModel<RecoverAccountResponse>>() {

    private val resource = DalredorRepository.getInstance().recoverAccountResource()
    /**
     * Read once at construction, so if configuration is null then, invoke does nothing for this
     * object's lifetime.
     */
    private val accountSettings: AccountSettingsConfiguration? = DalredorRepository.getInstance().configResource().configuration?.accountSettings

    operator fun invoke(params: BaseEmailRecoveryParams) {
        // A null configuration counts as disabled.
        if (accountSettings?.recoverAccountEnabled != true) return
        // Detaching first lets the LiveData be added again with the new observer lambda.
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
