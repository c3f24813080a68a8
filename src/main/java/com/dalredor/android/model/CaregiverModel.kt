package com.dalredor.android.model

/**
 * Data class containing caregiver information
 */
data class CaregiverModel(
        val caregivers: List<Caregiver>
) : ModelValidator {
    /**
     * Always valid, so an empty caregiver list is accepted.
     */
    override fun isValid(): Boolean {
        return true
    }
}
