/*
 * Wraps a status code, an optional payload and a status; it is valid only when the payload is
 * present.
 */
package com.dalredor.android.model

import java.io.Serializable

data class CcsBaseDataModel<TDataModel>(val statusCode: Int, val data: TDataModel?, val status: CcsBaseStatus? = null) : Serializable, ModelValidator {
    override fun isValid(): Boolean {
        return data != null
    }
}
