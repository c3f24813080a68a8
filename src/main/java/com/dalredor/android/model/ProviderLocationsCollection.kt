/*
 * Serializable wrapper around the provider list that location scrubbing filters.
 */
package com.dalredor.android.model

import java.io.Serializable

data class ProviderLocationsCollection(
    val providers: List<ProviderModel>
) : Serializable
