/*
 * Member card response wrapper that is valid only when data is present and valid, whatever errors
 * holds.
 */
package com.dalredor.android.model

data class MemberCardAltDataModel(
    val id: String,
    val errors: List<ResponseError>,
    val data: MemberCardAltModel?
) : ModelValidator {
  override fun isValid(): Boolean{
    return data != null && data.isValid()
  }
}
