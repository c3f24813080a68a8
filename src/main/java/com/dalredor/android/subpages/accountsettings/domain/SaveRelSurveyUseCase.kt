/*
 * Saves survey answers through a repository resource and relays its results into status, but only
 * when the configuration enables both account settings and the survey.
 */
package com.dalredor.android.subpages.accountsettings.domain

import com.dalredor.android.common.BaseUseCaseImpl
import com.dalredor.android.model.BaseDataModel
import com.dalredor.android.model.accountsettings.relsurvey.RelSurveySaveResponse
import com.dalredor.android.model.request.params.RelSurveyParams
import com.dalredor.android.network.request.DalredorRepository

class SaveRelSurveyUseCase : BaseUseCaseImpl<BaseDataModel<RelSurveySaveResponse>>() {
    private val resource = DalredorRepository.getInstance().saveRelSurveyResource()
    /**
     * Read once when the use case is created, so later configuration changes are not seen by this
     * instance.
     */
    private val accountSettings = DalredorRepository.getInstance()
        .configResource().configuration?.accountSettings

    operator fun invoke(
        params: RelSurveyParams
    ) {
        // Saving is only allowed when both account settings and the survey are enabled
        if (accountSettings?.relSurveyEnabled != true || accountSettings.enabled != true) return

        // Removing the source before adding it again keeps a single observer on it across repeated
        // calls.
        status.removeSource(resource.liveData)
        status.addSource(resource.liveData) { status.value = it }
        resource.forceFetch(
            params
        )
    }
}
