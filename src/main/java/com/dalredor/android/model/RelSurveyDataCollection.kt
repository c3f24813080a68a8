/*
 * A serializable wrapper around a RelSurvey whose validity check passes straight to the wrapped
 * survey.
 */
package com.dalredor.android.model

import com.dalredor.android.model.accountsettings.relsurvey.RelSurvey
import java.io.Serializable

data class RelSurveyDataCollection(val data: RelSurvey) : ModelValidator, Serializable {

    override fun isValid(): Boolean {
        return data.isValid()
    }
}
