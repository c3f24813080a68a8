/*
 * Valid only when the wrapped claims summary exists and validates itself.
 */
package com.dalredor.android.model

data class ClaimsSummaryDataModel(
    val data: ClaimsSummary?
) : ModelValidator {
    override fun isValid(): Boolean {
        return data?.isValid() ?: false
    }
}
