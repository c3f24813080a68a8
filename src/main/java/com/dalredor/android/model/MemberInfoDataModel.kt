/*
 * Pairs a response id with optional member info and errors; validity depends only on the info.
 */
package com.dalredor.android.model

data class MemberInfoDataModel(
    val id: String,
    val data: MemberInfoModel?,
    val errors: List<ResponseError>
) : ModelValidator {
    override fun isValid(): Boolean {
        return data != null && data.isValid()
    }
}
