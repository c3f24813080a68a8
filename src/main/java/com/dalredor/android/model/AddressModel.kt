/*
 * Holds a serializable postal address with coordinates and an optional distance, and derives
 * display strings, a geo URI and an Android Location from it. The companion geocodes free text
 * into latitude, longitude and admin area, returning zeros and an empty string on no match or
 * lookup failure.
 */
package com.dalredor.android.model

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import java.io.IOException
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

data class AddressModel(
    val addrLine1: String,
    val addrLine2: String?,
    val city: String,
    val stateCode: String,
    val postalCode: String,
    val latitude: Double,
    val longitude: Double,
    val distance: Double?
) : Serializable {

    val formattedDistance: String
        get() = "$displayableDistance mi"

    /**
     * Exact zero is special-cased because "0.0" would trim to ".0"; otherwise 0.46 formats to
     * "0.5" then trims to ".5", while 12.34 stays "12.3".
     */
    val displayableDistance: String
        get() = if (distance == 0.0) "0" else String.format(Locale.US, "%.1f", distance).trimStart('0')

    val singleLine: String
        get() {
            val state = stateCode.uppercase(Locale.US)
            return "$addrLine1 $city, $state"
        }

    /**
     * Unlike singleLine, this adds the postal code and, when present, the second line; the state
     * is upper-cased with Locale.US.
     */
    val locationKey: String
        get() = if (addrLine2.isNullOrEmpty()) {
            val state = stateCode.uppercase(Locale.US)
            "$addrLine1 $city, $state $postalCode"
        } else {
            val state = stateCode.uppercase(Locale.US)
            "$addrLine1 $addrLine2 $city, $state $postalCode"
        }

    @Throws(UnsupportedEncodingException::class)
    fun getUri(label: String? = null): String? {
        // Returns null if either coordinate is exactly zero or the first line is blank; otherwise
        // the label, defaulting to addrLine1, is URL-encoded, so "Main St" becomes Main+St.
        return if (latitude == 0.0 || longitude == 0.0 || addrLine1.isNullOrBlank()) null
        else "geo:$latitude,$longitude?q=$latitude,$longitude(${URLEncoder.encode(label ?: addrLine1, "UTF-8")})"
    }

    val location: Location
        get() {
            val location = Location("address")
            location.latitude = latitude
            location.longitude = longitude
            return location
        }

    val cityState: String
        get() {
            // A blank state leaves just the city, avoiding a trailing comma.
            return if (stateCode.isBlank()) city
            else "$city, ${stateCode.uppercase(Locale.US)}"
        }

    val cityStateZip: String
        get() {
            return if (postalCode.isBlank()) cityState
            else "$cityState $postalCode"
        }

    val fullAddress: String
        get() {
            // Null and empty parts are dropped before joining, so a missing addrLine2 leaves no
            // doubled comma; state keeps its original case here.
            val list = listOf(this.addrLine1, this.addrLine2, this.city, this.stateCode, this.postalCode).filter { !it.isNullOrEmpty() }
            return list.joinToString(", ")
        }

    companion object {
        fun getCoordinatesFromAddress(address: String?, context: Context): Triple<Double, Double, String> {
            try {
                val geocoder = Geocoder(context)
                if (address != null) {
                    // Requests at most one match and treats a null result as empty.
                    val addressList: List<Address> = geocoder.getFromLocationName(address, 1).orEmpty()

                    if (addressList.isNotEmpty()) {
                        val latitude = addressList[0].latitude
                        val longitude = addressList[0].longitude
                        val state = addressList[0].adminArea
                        return Triple(latitude, longitude, state)
                    }
                }
            } catch (e: IOException) {
                return Triple(0.0, 0.0, "")
            }
            return Triple(0.0, 0.0, "")
        }
    }
}
