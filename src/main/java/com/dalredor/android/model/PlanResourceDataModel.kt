/*
 * Valid only when data exists and passes its own check, while id and errors are ignored.
 */
package com.dalredor.android.model

data class PlanResourceDataModel(
    val id: String? = null,
    val errors: List<ResponseError>? = null,
    val data: PlanResourceModel? = null,
) : ModelValidator {

  override fun isValid() = data != null && data.isValid()
}
