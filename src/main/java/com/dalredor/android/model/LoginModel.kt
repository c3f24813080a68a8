/*
 * Token set from a login; it is valid only when the access, ID and refresh tokens are all non-null
 * and non-blank.
 */
package com.dalredor.android.model

data class LoginModel(
  val accessToken: String? = null,
  val idToken: String? = null,
  val refreshToken: String? = null
) : ModelValidator {
  override fun isValid(): Boolean {
    return !idToken.isNullOrBlank() &&
        !accessToken.isNullOrBlank() &&
        !refreshToken.isNullOrBlank()
  }
}
