/*
 * Wraps an optional list of validatable items: null is invalid, an empty list is valid, and
 * scrubbing drops invalid items.
 */
package com.dalredor.android.model

data class ApiListDataModel<T : ModelValidator>(val data: List<T>?) : ModelValidator {

    override fun isValid(): Boolean =
        data?.all { it.isValid() } ?: false

    override fun scrub(): ApiListDataModel<T> {
        return data?.let { items -> copy(items.filter { it.isValid() }) } ?: this
    }
}
