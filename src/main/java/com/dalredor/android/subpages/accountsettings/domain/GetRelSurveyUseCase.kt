/*
 * Fetches the rel survey data collection and relays it to status. It needs both relSurveyEnabled
 * and the general enabled flag of account settings. Unlike the other use cases here, it takes no
 * parameters and calls fetch instead of forceFetch.
 */
package com.dalredor.android.subpages.accountsettings.domain

import com.dalredor.android.common.BaseUseCaseImpl
import com.dalredor.android.model.RelSurveyDataCollection
import com.dalredor.android.network.request.DalredorRepository

class GetRelSurveyUseCase : BaseUseCaseImpl<RelSurveyDataCollection>()  {

    private val resource = DalredorRepository.getInstance().getRelSurveyResource()

    private val accountSettings = DalredorRepository.getInstance().configResource().configuration?.accountSettings

    operator fun invoke() {
        if (accountSettings?.relSurveyEnabled == true && accountSettings.enabled) {
            reset()
            status.addSource(resource.liveData) { status.value = it }
            resource.fetch()
        }
    }

    fun reset() {
        resource.reset()
        status.removeSource(resource.liveData)
    }
}
