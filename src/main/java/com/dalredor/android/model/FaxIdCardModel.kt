/*
 * Fax result flag that counts as valid even when success is false.
 */
package com.dalredor.android.model

data class FaxIdCardModel(val success: Boolean) : ModelValidator {
    override fun isValid() = true
}
