/*
 * A search term needs three characters, while a provider search accepts any non-empty name, so
 * "ab" passes only the latter.
 */
package com.dalredor.android.model

import java.io.Serializable

private const val NAME_MIN_LENGTH_FOR_VALID_HINTS = 3

/**
 * A provider-name search hint: typed text only.
 */
data class ProviderHint(val name: String) : AbstractHintModel, Serializable {

    override fun isValidSearchTerm(): Boolean = name.length >= NAME_MIN_LENGTH_FOR_VALID_HINTS

    override fun isValidForProviderSearch(): Boolean = name.isNotEmpty()

    override fun getHintName(): String = name
}
