/*
 * Base for plan entities; each subtype supplies display and analytics labels.
 */
package com.dalredor.android.model

const val INDIVIDUAL = "Individual"
const val FAMILY = "Family"

sealed class BenefitPlanEntityType {
    abstract override fun toString(): String
    abstract fun analyticsString(): String
}
