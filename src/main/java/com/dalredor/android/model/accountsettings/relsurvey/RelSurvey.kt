/*
 * Bundles language and race choices with the member's selection; validity depends on the selection
 * alone.
 */
package com.dalredor.android.model.accountsettings.relsurvey

import com.dalredor.android.model.ModelValidator
import java.io.Serializable

data class RelSurvey(
    val languages: List<Language>,
    val races: List<Race>,
    val memberSelection: RelSurveyMemberSelection
) : Serializable, ModelValidator {

    override fun isValid(): Boolean {
        // A null result compares unequal to true, so it counts as invalid.
        return memberSelection.displayData() == true
    }
}
