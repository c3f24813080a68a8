/*
 * Requests account deletion through the delete-account resource and forwards its results to
 * status, only when deleteAccountEnabled is true. reset can also be called alone to clear the
 * resource and drop the subscription.
 */
package com.dalredor.android.subpages.accountsettings.domain

import com.dalredor.android.common.BaseUseCaseImpl
import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.request.DeleteAccountParams
import com.dalredor.android.network.account_management.response.DeleteAccountResponse
import com.dalredor.android.network.request.DalredorRepository

class DeleteAccountUseCase : BaseUseCaseImpl<CcsBaseDataModel<DeleteAccountResponse>>()  {

    private val resource =
        DalredorRepository.getInstance().deleteAccountResource()

    private val accountSettings = DalredorRepository.getInstance().configResource().configuration?.accountSettings

    operator fun invoke(params: DeleteAccountParams) {
        if (accountSettings?.deleteAccountEnabled == true) {
            // MediatorLiveData.addSource throws if the same source is added again with a different
            // observer. Each invoke builds a new lambda, so the old source is removed first.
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
