/*
 * Wraps a list of survey members with a group opt-out flag. displayData returns true unless opted
 * out, and then true only if some member answered.
 */
package com.dalredor.android.model.accountsettings.relsurvey

import com.dalredor.android.model.ModelValidator
import java.io.Serializable

data class RelSurveyMemberSelection(
    val isGroupOptOut: Boolean = false,
    val members: List<RelSurveyMemberEntity>
) : ModelValidator, Serializable {

    fun displayData(): Boolean? = if (!isValid()) {
        members.any { it.isValid() }
    } else {
        true
    }

    override fun isValid(): Boolean = !isGroupOptOut
}
