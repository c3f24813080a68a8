/*
 * Holds image bytes; it is valid only when they are non-null and non-empty.
 */
package com.dalredor.android.model

data class MemberCardModel(
    var imageData: ByteArray?
) : ModelValidator {
    override fun isValid() = imageData?.isNotEmpty() == true
}
