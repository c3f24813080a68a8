/*
 * Holds a current and total page pair, and both default to one.
 */
package com.dalredor.android.model

data class PagesModel(
  val current: Int = 1,
  val total: Int = 1,
)
