package com.dalredor.android.model

/**
 * Hint entries checked for use in provider search or as search terms.
 */
interface AbstractHintModel {
    val isValidForProviderSearch: Boolean
    val isValidSearchTerm: Boolean
    val hintName: String
}
