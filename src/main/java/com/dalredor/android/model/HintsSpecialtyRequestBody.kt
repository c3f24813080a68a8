/*
 * Request body carrying a specialty name to look up and a result limit that defaults to 20.
 */
package com.dalredor.android.model

data class HintsSpecialtyRequestBody(
  val name: String,
  val limit: Int = 20
)
