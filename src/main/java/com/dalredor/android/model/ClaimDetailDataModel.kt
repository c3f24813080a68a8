/*
 * Wraps an optional claim; it is valid only when present and itself valid.
 */
package com.dalredor.android.model

data class ClaimDetailDataModel(
        val data: ClaimDetail?
) : ModelValidator {
    override fun isValid() = data?.isValid() ?: false
}
