/*
 * Groups a provider id with a longitude and latitude; the constructor takes longitude before
 * latitude.
 */
package com.dalredor.android.model.request.params

data class ProviderAllLocationsParams(val providerId: String, val longitude: Double, val latitude: Double)
