/*
 * Requests a password reset through the reset-password resource and forwards results to status.
 * invoke acts only when changePasswordEnabled is true, and each call replaces the previous
 * subscription before forcing a new fetch.
 */
package com.dalredor.android.subpages.accountsettings.domain

import com.dalredor.android.common.BaseUseCaseImpl
import com.dalredor.android.model.CcsBaseDataModel
import com.dalredor.android.network.account_management.request.ResetPasswordParams
import com.dalredor.android.network.account_management.response.ResetPasswordResponse
import com.dalredor.android.network.request.DalredorRepository

class ResetPasswordUseCase : BaseUseCaseImpl<CcsBaseDataModel<ResetPasswordResponse>>()  {

    private val resource = DalredorRepository.getInstance().resetPasswordResource()

    private val accountSettings = DalredorRepository.getInstance().configResource().configuration?.accountSettings

    operator fun invoke(params: ResetPasswordParams) {
        // A null configuration or settings object makes the ?. chain yield null, which is not
        // equal to true, so the request is skipped.
        if (accountSettings?.changePasswordEnabled == true) {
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
