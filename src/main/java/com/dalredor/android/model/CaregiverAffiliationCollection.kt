/*
 * Wraps a list of caregiver affiliation records and counts it valid only when the list is
 * non-empty.
 */
package com.dalredor.android.model

import java.io.Serializable

/**
 * Collection of affiliated provider data
 */
data class CaregiverAffiliationCollection(
        val caregivers: List<CaregiverAffiliationModel>
) : Serializable, ModelValidator {
    override fun isValid() = caregivers.isNotEmpty()
}
