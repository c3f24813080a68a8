/*
 * Wraps a save result, which counts as valid only when uploadStatus holds some non-whitespace
 * text.
 */
package com.dalredor.android.model.accountsettings.relsurvey

import com.dalredor.android.model.ModelValidator

data class RelSurveySaveResponse(val uploadStatus: String) : ModelValidator {

    override fun isValid(): Boolean = !uploadStatus.isBlank()
}
