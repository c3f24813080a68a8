/*
 * Single family entity whose display and analytics labels are both FAMILY.
 */
package com.dalredor.android.model

object BenefitPlanFamilyType : BenefitPlanEntityType() {
    override fun toString(): String = FAMILY
    override fun analyticsString(): String = FAMILY
}
