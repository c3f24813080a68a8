/*
 * Loads the user's passkey list, a List of GetPasskeyResponse wrapped in CcsBaseDataModel. It
 * forces a fetch on the get-passkey resource and relays the results to status.
 */
package com.dalredor.android.subpages.accountsettings.domain

import com.dalredor.android.common.BaseUseCaseImpl
import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.request.GetPasskeyParams
import com.dalredor.android.network.account_management.response.GetPasskeyResponse
import com.dalredor.android.network.request.DalredorRepository

class GetPasskeyUseCase : BaseUseCaseImpl<CcsBaseDataModel<List<GetPasskeyResponse>>>()  {

    private val resource = DalredorRepository.getInstance().getPasskeyResource()

    private val accountSettings = DalredorRepository.getInstance().configResource().configuration?.accountSettings

    operator fun invoke(params: GetPasskeyParams) {
        // Listing is gated on deletePasskeysEnabled. When that flag is false or missing, invoke
        // neither resubscribes nor fetches, and leaves any earlier subscription in place.
        if (accountSettings?.deletePasskeysEnabled == true) {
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
