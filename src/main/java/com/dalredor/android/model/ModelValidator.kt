/*
 * Validity contract whose default scrub returns the receiver unchanged.
 */
package com.dalredor.android.model

interface ModelValidator {
    fun isValid(): Boolean
    fun scrub(): ModelValidator {
        return this
    }
}
