/*
 * Valid only when data is non-null and passes its own check, while id and errors are ignored.
 */
package com.dalredor.android.model

data class PrescriptionDataModel(
    val data: PrescriptionModel? = null,
    val id: String? = null,
    val errors: List<ResponseError>? = null
) : ModelValidator {
    override fun isValid(): Boolean {
        return data != null && data.isValid()
    }
}
