/*
 * Holds the inputs of a provider search, centred either on a provider-name hint or a specialty
 * hint, plus a required location hint. The secondary constructors each fill one hint and leave the
 * other null. The derived getters turn the nullable hints into plain values, and getSearchType
 * works out which kind of search the hints describe.
 */
package com.dalredor.android.model

import com.dalredor.android.common.extensions.stripExtraSearchCharacters

data class ProviderSearchParams(val providerHint: ProviderHint?,
                                val radius: Int,
                                val gender: String?,
                                val specialtyHint: SpecialtyHint?,
                                val locationHint: LocationHint,
                                val acceptingNewPatients: Boolean?,
                                val isPcp: Boolean?) {

    /**
     * Provider-name search; the specialty hint is set to null.
     */
    constructor(providerHint: ProviderHint?,
                locationHint: LocationHint,
                radius: Int,
                gender: String?,
                acceptingNewPatients: Boolean?,
                isPcp: Boolean?
    ) : this(providerHint, radius, gender, null, locationHint, acceptingNewPatients,
            isPcp)

    /**
     * Specialty search; the provider hint is set to null.
     */
    constructor(specialtyHint: SpecialtyHint?,
                locationHint: LocationHint,
                radius: Int,
                gender: String?,
                acceptingNewPatients: Boolean?,
                isPcp: Boolean?
    ) : this(null, radius, gender, specialtyHint, locationHint, acceptingNewPatients, isPcp)

    /**
     * A missing hint falls back to an empty name or a specialty id of 0L instead of null.
     */
    val providerName get() = providerHint?.name ?: ""
    val specialtyId get() = specialtyHint?.id ?: 0L
    val lat get() = locationHint.lat
    val long get() = locationHint.lng
    val defaultSearchRadius get() = locationHint.defaultSearchRadius
    val stateCode get() = locationHint.stateCode

    /**
     * The provider hint wins when both hints are set; when neither is set, the type is NONE.
     */
    fun getSearchType(): ProviderSearchType = when {
        providerHint != null -> ProviderSearchType.PROVIDER
        specialtyHint != null -> ProviderSearchType.SPECIALTY
        else -> ProviderSearchType.NONE
    }


    companion object {
        /**
         * Builds a provider-name search with radius 100 and no gender, accepting-new-patients or
         * PCP filter. The name has extra search characters stripped, and the triple's parts are
         * passed to LocationHint in order after the zip code.
         */
        fun create(providerName: String,
                   zipCode: String,
                   coordinates: Triple<Double, Double, String>
        ) = ProviderSearchParams(
                ProviderHint(providerName.stripExtraSearchCharacters()),
                LocationHint(zipCode, coordinates.first, coordinates.second, coordinates.third),
                100,
                null,
                null,
                null
        )
    }

    enum class ProviderSearchType {
        NONE, PROVIDER, SPECIALTY
    }

}
