/*
 * Holds a primary care provider's identity, contact, location and practice details, and is
 * Serializable so the whole object can travel through Java serialization.
 */
package com.dalredor.android.model

import java.io.Serializable

data class PrimaryCareProviderInfo(
    val providerId: String?,
    val firstName: String?,
    val middleInitial: String?,
    val lastName: String?,
    val address: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val npi: String?,
    val phoneNumber: String?,
    val gender: String?,
    val acceptingNewPatients: Boolean?,
    val languages: List<String>,
    val hospitalAffiliations: List<String>,
    val specialties: List<String>
) : Serializable {

    fun getName(): String {
        // Null or empty parts are dropped before joining, so a missing middle initial gives "First
        // Last" without a double space, and all parts missing gives "".
        return listOf(firstName, middleInitial, lastName).filter { !it.isNullOrEmpty() }
            .joinToString(" ")
    }
}
