/*
 * Carries survey answers as three lists: languages, races and ethnicities.
 */
package com.dalredor.android.model.request.params

import com.dalredor.android.model.accountsettings.relsurvey.Ethnicity
import com.dalredor.android.model.accountsettings.relsurvey.Language
import com.dalredor.android.model.accountsettings.relsurvey.SurveyResponseItem

/**
 * Races use the generic SurveyResponseItem type, unlike the other two lists.
 */
data class SurveyResponse(
    val languages: List<Language>,
    val races: List<SurveyResponseItem>,
    val ethnicities: List<Ethnicity>
)
