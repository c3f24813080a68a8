/*
 * Opening hours split into weekday and weekend Days; isValid passes only when both parts are set.
 */
package com.dalredor.android.model

data class Hours(
  var weekdays: Days?,
  var weekend: Days?
) : ModelValidator {
  override fun isValid(): Boolean {
    return weekdays != null && weekend != null && !toString().isBlank()
  }
}
