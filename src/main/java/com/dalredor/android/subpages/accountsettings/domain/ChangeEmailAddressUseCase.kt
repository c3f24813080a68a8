/*
 * Sends a change-email request and republishes the resource's results on status, only while
 * account settings enable email changes. Each invoke drops the old subscription, subscribes again
 * and forces a fetch.
 */
package com.dalredor.android.subpages.accountsettings.domain

import com.dalredor.android.common.BaseUseCaseImpl
import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.request.ChangeEmailParams
import com.dalredor.android.network.account_management.response.ChangeEmailResponse
import com.dalredor.android.network.request.DalredorRepository

class ChangeEmailAddressUseCase : BaseUseCaseImpl<CcsBaseDataModel<ChangeEmailResponse>>()  {

    private val resource =
        DalredorRepository.getInstance().changeEmailAddressResource()

    /**
     * Read once at construction. If configuration is null at that moment, every later invoke on
     * this instance does nothing, even after configuration loads.
     */
    private val accountSettings = DalredorRepository.getInstance().configResource().configuration?.accountSettings

    operator fun invoke(params: ChangeEmailParams) {
        if (accountSettings?.changeEmailEnabled == true) {
            reset()
            status.addSource(resource.liveData) { status.value = it }
            resource.forceFetch(params)
        }
    }

    fun reset() {
        resource.reset()
        status.removeSource(resource.liveData)
    }
}
