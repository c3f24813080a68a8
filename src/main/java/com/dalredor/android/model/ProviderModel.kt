/*
 * Holds one provider's details and derives display text from them. Most address lines are
 * nullable, and the primary location and address getters read the first entry of locations.
 */
package com.dalredor.android.model

import java.io.Serializable

data class ProviderModel(
    val id: Long,
    val providerId: String,
    val sourceProviderId: String,
    val npi: String?,
    val name: String,
    val gender: String?,
    val degrees: List<String>?,
    val locations: List<ProviderLocationModel>,
    val isVccProvider: Boolean,
    val isPcp: Boolean?,
    val providerType: String?,
    val acceptingNewPatients: Boolean?
) : Serializable {
    /**
     * Blank degrees are dropped. If none remain, or degrees is null, only the name is shown; for
     * example "Ann Lee" with ["MD", " ", "PhD"] gives "Ann Lee, MD, PhD".
     */
    val nameWithDegrees: String
        get() = degrees?.filter { it.isNotBlank() }?.takeIf { it.isNotEmpty() }?.run {
            "$name, ${joinToString(", ")}"
        } ?: name

    /**
     * Matching ignores case; a null or any other gender gives an empty string.
     */
    val genderFullName: String
        get() = when {
            gender.equals("F", true) -> "Female"
            gender.equals("M", true) -> "Male"
            else -> ""
        }

    fun getLocationCount(): Int = locations.size
    fun getLocation(index: Int): ProviderLocationModel = locations[index]

    /**
     * Throws IndexOutOfBoundsException when locations is empty.
     */
    val primaryLocation: ProviderLocationModel
        get() = getLocation(0)

    val primaryAddress: AddressModel
        get() = primaryLocation.address

    /**
     * Only provider type "P" allows the location name to be shown.
     */
    fun canDisplayLocationName(): Boolean = providerType == "P"

    fun isClinic(): Boolean = providerType == "F"

}
