/*
 * Valid only when nested details exist and pass their own check; errors are ignored.
 */
package com.dalredor.android.model

data class PrescriptionDetailsDataModel(
    val data: PrescriptionDetailsModel? = null,
    val id: String? = null,
    val errors : List<ResponseError>? = null
) : ModelValidator {
    override fun isValid(): Boolean {
        return data?.isValid() == true
    }
}
