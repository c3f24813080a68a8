/*
 * Serializable envelope of an id, a payload and an error list, valid whenever the payload is
 * non-null.
 */
package com.dalredor.android.model

import java.io.Serializable

data class BaseDataModel<TDataModel>(
    val id: String,
    val data: TDataModel,
    val errors: List<BaseError>
) : Serializable, ModelValidator {

    override fun isValid(): Boolean =
        data != null
}
