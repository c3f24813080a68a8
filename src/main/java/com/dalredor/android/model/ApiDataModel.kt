/*
 * Wraps one optional validatable payload; valid only when present and valid, and scrubbing
 * delegates inward.
 */
package com.dalredor.android.model

data class ApiDataModel<T : ModelValidator>(val data: T?) : ModelValidator {

    override fun isValid(): Boolean =
        data?.isValid() ?: false

    override fun scrub(): ModelValidator {
        return data?.let { ApiDataModel(it.scrub()) } ?: this
    }
}
