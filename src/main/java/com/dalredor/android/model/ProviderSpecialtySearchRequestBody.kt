/*
 * Request body for a specialty-based provider search, built from ProviderSearchParams with page 1
 * and the default page size. Equality and hashing compare coordinates within DOUBLE_TOLERANCE
 * instead of by exact double equality.
 */
package com.dalredor.android.model

import kotlin.math.roundToLong

data class ProviderSpecialtySearchRequestBody(
        val specialtyId: Long,
        val latitude: Double,
        val longitude: Double,
        val radius: Int,
        val gender: String?,
        val locationState: String?,
        val acceptingNewPatients: Boolean?,
        val isPcp: Boolean?,
        val page: Int = 1,
        val limit: Int = DEFAULT_PAGE_SIZE_PROVIDER_SEARCH
) {

    /**
     * Page and limit are not taken from the params, so they keep their defaults of 1 and
     * DEFAULT_PAGE_SIZE_PROVIDER_SEARCH.
     */
    constructor(hints: ProviderSearchParams)
            : this(hints.specialtyId, hints.lat, hints.long, hints.radius, hints.gender,
            hints.stateCode, hints.acceptingNewPatients, hints.isPcp)

    // Coordinates are compared within DOUBLE_TOLERANCE rather than exactly.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the same runtime class; a null other fails here through the safe call.
        if (javaClass != other?.javaClass) return false

        other as ProviderSpecialtySearchRequestBody

        if (specialtyId != other.specialtyId) return false
        // For example, latitudes 40.0 and 40.00000000001 differ by 1e-11, which is within
        // tolerance, so they count as equal.
        if (Math.abs(latitude - other.latitude) > DOUBLE_TOLERANCE) return false
        if (Math.abs(longitude - other.longitude) > DOUBLE_TOLERANCE) return false
        if (radius != other.radius) return false
        if (gender != other.gender) return false
        if (acceptingNewPatients != other.acceptingNewPatients) return false
        if (isPcp != other.isPcp) return false
        if (locationState != other.locationState) return false
        if (page != other.page) return false
        if (limit != other.limit) return false

        return true
    }

    override fun hashCode(): Int {
        var result = specialtyId.hashCode()

        // Each coordinate is divided by the tolerance and rounded to a long before hashing, so
        // 12.34 becomes about 123400000000 and noise far below the tolerance rounds away.
        result = 71 * result + (latitude / DOUBLE_TOLERANCE).roundToLong().hashCode()
        result = 71 * result + (longitude / DOUBLE_TOLERANCE).roundToLong().hashCode()
        result = 71 * result + radius
        result = 71 * result + (gender?.hashCode() ?: 0)
        result = 71 * result + (acceptingNewPatients?.hashCode() ?: 0)
        result = 71 * result + (isPcp?.hashCode() ?: 0)
        result = 71 * result + (locationState?.hashCode() ?: 0)
        result = 71 * result + page
        result = 71 * result + limit
        return result
    }

}
