package com.dalredor.android.model

/**
 * Data class containing caregiver information
 */
data class Caregiver(
        val name: String
) : ModelValidator {
    /**
     * Any caregiver passes validation, even one with an empty name.
     */
    override fun isValid(): Boolean {
        return true
    }
}
