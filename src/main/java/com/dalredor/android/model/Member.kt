/*
 * Serializable member whose name joins first name, middle initial and last name with single
 * spaces, skipping null or empty parts.
 */
package com.dalredor.android.model

import java.io.Serializable

data class Member (
        val firstName: String,
        val middleInitial: String?,
        val lastName: String
): Serializable, ModelValidator {
    val name get() = listOf(firstName, middleInitial, lastName)
        .filter { !it.isNullOrEmpty() }
        .joinToString(separator = " ")

    override fun isValid(): Boolean {
        // Empty only when all parts are empty; for example "Ann", null, "" gives "Ann".
        return name.isNotEmpty()
}
}
