/*
 * Declares two boolean validity checks and a name getter for implementers.
 */
package com.dalredor.android.model

interface AbstractHintModel {
    fun isValidForProviderSearch(): Boolean
    fun isValidSearchTerm(): Boolean
    fun getHintName(): String
}
