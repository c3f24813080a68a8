/*
 * Holds one benefit's amounts and network within a plan.
 */
package com.dalredor.android.model

data class BenefitPlan(
    val benefitType: BenefitPlanBenefitType,
    val deductible: BenefitUsageAmount,
    val limit: BenefitUsageAmount,
    val network: BenefitUsageNetwork
) {
    /**
     * DEDUCTIBLE reads deductible; OUT_OF_POCKET and OFFICE_VISIT read limit.
     */
    val accumulator: BenefitUsageAmount
        get() = if (benefitType == BenefitPlanBenefitType.DEDUCTIBLE) deductible else limit
}
