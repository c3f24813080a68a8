/*
 * Response wrapper for location hints. scrub returns a copy keeping only the cities whose own
 * isValid passes, and returns itself unchanged when data is null.
 */
package com.dalredor.android.model

data class LocationHintDataModel(
  val data: LocationHintCollection?
) : ModelValidator {

  override fun scrub(): ModelValidator {
    if (data == null) return this
    val validHints = data.cities.filter { it.isValid() }
    return this.copy(data = data.copy(cities = validHints))
  }

  override fun isValid(): Boolean {
    return data != null && data.isValid()
  }
}
