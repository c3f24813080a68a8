/*
 * Valid only when isOpen is set and start and end are non-blank.
 */
package com.dalredor.android.model

data class Days(
    var isOpen: Boolean?,
    var start: String?,
    var end: String?
) : ModelValidator {
    override fun isValid(): Boolean {
        return !start.isNullOrBlank() && !end.isNullOrBlank() && isOpen != null
    }
}
