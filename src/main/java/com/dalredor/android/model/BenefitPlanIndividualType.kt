/*
 * One member entity that displays memberName, while analytics reports only INDIVIDUAL.
 */
package com.dalredor.android.model

data class BenefitPlanIndividualType(val memberKey: Int, val memberName: String) :
    BenefitPlanEntityType() {
    override fun toString(): String = memberName
    override fun analyticsString(): String = INDIVIDUAL
}
