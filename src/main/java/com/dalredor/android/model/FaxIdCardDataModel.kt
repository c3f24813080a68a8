/*
 * Response wrapper that is valid only when its payload is present.
 */
package com.dalredor.android.model

data class FaxIdCardDataModel(val data: FaxIdCardModel?) : ModelValidator {
    override fun isValid(): Boolean = (data != null && data.isValid())
}
