/*
 * Valid only when the number is non-blank and hours exist with non-blank toString text.
 */
package com.dalredor.android.model

data class PhoneData(
  var phoneNumber: String? = null,
  var hours: Hours? = null
) : ModelValidator {

  override fun isValid(): Boolean = !phoneNumber.isNullOrBlank() && !hours?.toString().isNullOrBlank()
}
