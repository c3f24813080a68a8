/*
 * Deletes a passkey by forcing a fetch on the delete-passkey resource and mirroring its emissions
 * into status, gated by deletePasskeysEnabled.
 */
package com.dalredor.android.subpages.accountsettings.domain

import com.dalredor.android.common.BaseUseCaseImpl
import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.request.DeletePasskeyParams
import com.dalredor.android.network.account_management.response.DeletePasskeyResponse
import com.dalredor.android.network.request.DalredorRepository

class DeletePasskeyUseCase : BaseUseCaseImpl<CcsBaseDataModel<DeletePasskeyResponse>>()  {

    private val resource =
        DalredorRepository.getInstance().deletePasskeyResource()

    private val accountSettings = DalredorRepository.getInstance().configResource().configuration?.accountSettings

    operator fun invoke(params: DeletePasskeyParams) {
        if (accountSettings?.deletePasskeysEnabled == true) {
            reset()
            status.addSource(resource.liveData) { status.value = it }
            resource.forceFetch(params)
        }
    }

    fun reset() {
        // The resource is reset before it is detached. Calling this when no source is attached
        // only resets the resource, because removeSource ignores sources it does not hold.
        resource.reset()
        status.removeSource(resource.liveData)
    }
}
