/*
 * Wraps a list of city location hints as one collection.
 */
package com.dalredor.android.model

data class LocationHintCollection(
  val cities: List<LocationHint>
)
