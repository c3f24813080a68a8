/*
 * Builds a multi-line display location from name, first address line and a city/state/postal line;
 * valid whenever that text is non-empty.
 */
package com.dalredor.android.model

import java.io.Serializable
import java.util.Locale
import java.util.stream.Collectors
import java.util.stream.Stream

data class EpisodeAddress(
    val locationName: String?,
    val addrLine1: String?,
    val addrLine2: String?,
    val city: String?,
    val postalCode: String?,
    val stateCode: String?
) : Serializable, ModelValidator {

    fun getLocation(): String {
        val city = when {
            // Needs all three parts, e.g. "Reno", "nv", "89501" gives "Reno, NV 89501".
            !city.isNullOrEmpty() && !stateCode.isNullOrEmpty() && !postalCode.isNullOrEmpty() -> "$city, ${stateCode!!.uppercase(Locale.US)} $postalCode"
            // A missing state or postal code leaves only the city, possibly null, which the filter
            // then drops.
            city.isNullOrEmpty() && !stateCode.isNullOrEmpty() && !postalCode.isNullOrEmpty() -> "${stateCode!!.uppercase(Locale.US)} $postalCode"
            else -> city
        }
        return Stream.of(locationName, addrLine1, city)
            .filter {
                !it.isNullOrEmpty()
            }
            .collect(Collectors.joining("\n"))
    }

    override fun isValid(): Boolean {
        return getLocation().isNotEmpty()
    }
}
