/*
 * Valid when nurseLine and planGuide are non-null, without calling their own isValid checks or
 * reading rxCarveoutProcessor.
 */
package com.dalredor.android.model

data class PlanResourceModel(
    val nurseLine: NurseLineModel? = null,
    val planGuide: PlanGuideModel? = null,
    val rxCarveoutProcessor: String? = null
) : ModelValidator {
    override fun isValid(): Boolean {
        return nurseLine != null && planGuide != null
    }
}
