/*
 * Describes one provider location, with display helpers that return empty strings or false in
 * place of null. Locations sort by their address distance, smallest first.
 */
package com.dalredor.android.model

import java.io.Serializable

data class ProviderLocationModel(
    val address: AddressModel,
    val phoneNumber: String?,
    val languages: List<String>?,
    val specialties: List<String>?,
    var affiliations: List<String>?,
    val awards: List<String>?,
    val tier: TierModel,
    val website: String?,
    val locationId: Long? = null,
    val locationName: String? = null
) : Serializable, Comparable<ProviderLocationModel> {
    /**
     * Splits a ten-character number as 3-3-4, so 1234567890 becomes 123-456-7890. Numbers of any
     * other length pass through unchanged, and null gives an empty string.
     */
    val formattedPhoneNumber: String
        get() = phoneNumber?.let {
            if (it.length == 10) {
                val areaCode = it.substring(0, 3)
                val exchange = it.substring(3, 6)
                val number = it.substring(6)
                "$areaCode-$exchange-$number"
            } else it
        } ?: ""

    fun getSpecialtiesJoined(): String = specialties?.joinToString(", ") ?: ""

    fun getLanguagesJoined(): String = languages?.joinToString(", ") ?: ""

    /**
     * The separator is chosen by the caller, unlike the fixed comma-space used for specialties and
     * languages.
     */
    fun getAffiliationsJoined(separator: String): String = affiliations?.joinToString(separator) ?: ""

    fun hasSpecialty(): Boolean = specialties?.isNotEmpty() ?: false

    fun hasAwards(): Boolean = awards?.isNotEmpty() ?: false

    override fun compareTo(other: ProviderLocationModel): Int {
        return address.distance!!.compareTo(other.address.distance!!)
    }

    fun hasValidLocationName(): Boolean = !locationName.isNullOrEmpty()
}
