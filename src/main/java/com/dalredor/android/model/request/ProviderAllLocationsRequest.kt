/*
 * Key for a provider's locations around a point. Coordinates compare within a small tolerance, not
 * exactly, so equals and hashCode are both overridden.
 */
package com.dalredor.android.model.request

import com.dalredor.android.model.request.params.ProviderAllLocationsParams
import kotlin.math.roundToLong

data class ProviderAllLocationsRequest(
    val providerId: String,
    val latitude: Double,
    val longitude: Double
) {

    constructor(params: ProviderAllLocationsParams) : this(
        params.providerId, params.latitude, params.longitude
    )

    companion object {
        // Tolerance used when comparing coordinates
        const val MIN_DOUBLE_BIRTH_DATE_DIFF = 0.0000000001
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and objects of any other class before the cast below.
        if (javaClass != other?.javaClass) return false

        other as ProviderAllLocationsRequest

        if (providerId != other.providerId) return false

        // Coordinates that differ by more than MIN_DOUBLE_BIRTH_DATE_DIFF are unequal, e.g.
        // latitudes 40.0 and 40.00000000005 differ by 5e-11 and still match.
        if (Math.abs(latitude - other.latitude) > MIN_DOUBLE_BIRTH_DATE_DIFF) return false
        if (Math.abs(longitude - other.longitude) > MIN_DOUBLE_BIRTH_DATE_DIFF) return false

        return true
    }

    override fun hashCode(): Int {
        var result = providerId.hashCode()
        // Scales each coordinate to units of the tolerance and rounds it to a Long, e.g. latitude
        // 1.5 becomes 15000000000.
        result = 71 * result + (latitude / MIN_DOUBLE_BIRTH_DATE_DIFF).roundToLong().hashCode()
        result = 71 * result + (longitude / MIN_DOUBLE_BIRTH_DATE_DIFF).roundToLong().hashCode()

        return result
    }
}
