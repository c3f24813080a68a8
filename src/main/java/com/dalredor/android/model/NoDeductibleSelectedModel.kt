/*
 * Pairs a display title with a benefit type and has no behavior.
 */
package com.dalredor.android.model

data class NoDeductibleSelectedModel(
    val title: String,
    val benefitType: BenefitPlanBenefitType
)
