/*
 * Holds one serializable caregiver affiliation: identifiers, name, provider type and a list of
 * specialty names.
 */
package com.dalredor.android.model

import java.io.Serializable

data class CaregiverAffiliationModel(
        val id: Long,
        val name: String,
        val providerId: String,
        val locationId: Long,
        val providerType: String,
        val specialtyNames: List<String>
) : Serializable
