/*
 * Builds the request body for a provider name search, either field by field or from
 * ProviderSearchParams. Equality and hashing are written by hand so that coordinates compare with
 * a tolerance instead of exact double equality. The remaining fields are compared and hashed in
 * declaration order.
 */
package com.dalredor.android.model

import kotlin.math.abs
import kotlin.math.roundToLong

data class ProviderNameSearchRequestBody(
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val radius: Int,
    val gender: String?,
    val locationState: String?,
    val acceptingNewPatients: Boolean?,
    val isPcp: Boolean?,
    val page: Int = 1,
    val limit: Int = 50,
) {
    /**
     * Copies the search hints into the body. Page and limit keep their defaults, so this always
     * requests the first page of 50.
     */
    constructor(hints: ProviderSearchParams) : this(
        name = hints.providerName,
        latitude = hints.lat,
        longitude = hints.long,
        radius = hints.radius,
        gender = hints.gender,
        locationState = hints.stateCode,
        acceptingNewPatients = hints.acceptingNewPatients,
        isPcp = hints.isPcp
    )

    // Coordinates are compared with a tolerance of 1e-10
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and any other type, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as ProviderNameSearchRequestBody

        if (name != other.name) return false
        // Latitudes 10.0 and 10.00000000005 differ by 5e-11, which is within the limit, so they
        // count as equal.
        if (abs(latitude - other.latitude) > 1e-10) return false
        if (abs(longitude - other.longitude) > 1e-10) return false
        if (radius != other.radius) return false
        if (gender != other.gender) return false
        if (acceptingNewPatients != other.acceptingNewPatients) return false
        if (isPcp != other.isPcp) return false
        if (locationState != other.locationState) return false
        if (page != other.page) return false
        return limit == other.limit
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Each coordinate is hashed as its number of 1e-10 steps rounded to a Long; for example,
        // latitude 1.5 becomes 15000000000.
        result = 61 * result + (latitude / 1e-10).roundToLong().hashCode()
        result = 61 * result + (longitude / 1e-10).roundToLong().hashCode()
        result = 61 * result + radius
        // Null optional fields contribute 0, and each step multiplies the running result by 61
        // before adding.
        result = 61 * result + (gender?.hashCode() ?: 0)
        result = 61 * result + (locationState?.hashCode() ?: 0)
        result = 61 * result + (acceptingNewPatients?.hashCode() ?: 0)
        result = 61 * result + (isPcp?.hashCode() ?: 0)
        result = 61 * result + page
        result = 61 * result + limit
        return result
    }
}
