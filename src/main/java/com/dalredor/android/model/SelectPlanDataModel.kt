/*
 * Wraps an id, optional SelectPlanModel data and errors; it is valid only when data is non-null,
 * whatever the errors list holds.
 */
package com.dalredor.android.model

data class SelectPlanDataModel(val id: String,
                               val data: SelectPlanModel?,
                               val errors: List<ResponseError>) : ModelValidator {
    override fun scrub(): ModelValidator = super.scrub()
    override fun isValid(): Boolean = data != null
}
