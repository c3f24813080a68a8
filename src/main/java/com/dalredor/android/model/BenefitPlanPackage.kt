/*
 * Describes one plan package parsed from JSON, with dates read through DalredorDateAdapter; usage
 * lists may be null.
 */
package com.dalredor.android.model

import com.google.gson.annotations.JsonAdapter
import com.dalredor.android.common.premeradataypes.DalredorDate
import com.dalredor.android.model.jsonadapter.DalredorDateAdapter

data class BenefitPlanPackage(
    val type: BenefitPlanPackageType,
    val name: String,
    val periodType: BenefitPlanPeriodType,
    @JsonAdapter(DalredorDateAdapter::class) val startDate: DalredorDate,
    @JsonAdapter(DalredorDateAdapter::class) val termDate: DalredorDate,
    val rxAttributes: RxAttributes,
    val familyUsages: List<BenefitPlan>?,
    val individualUsages: List<IndividualBenefitPlan>?
) : ModelValidator {

    /**
     * Reflective parsing can leave these non-null fields null, so only termDate and type are
     * checked.
     */
    override fun isValid(): Boolean {
        return termDate != null && type != null
    }
}
