/*
 * Models a specialty hint with an id and a name, and decides whether its name is usable as a
 * search term and whether it has a real id for provider search.
 */
package com.dalredor.android.model

import java.io.Serializable
import java.util.Locale

private const val UNSPECIFIED_ID: Long = 0
private const val NAME_MIN_LENGTH_FOR_VALID_HINTS = 3

data class SpecialtyHint(val id: Long, val name: String) : AbstractHintModel, Serializable {
    companion object {
        const val EMERGENCY_ROOM = "er"
    }

    /**
     * Name-only hints get id 0, so isValidForProviderSearch is false for them.
     */
    constructor(name: String) : this(UNSPECIFIED_ID, name)

    override fun isValidSearchTerm(): Boolean {
        // Example: "ER" lowercases to "er" and passes at length 2, while "ab" fails.
        return name.lowercase(Locale.US) == EMERGENCY_ROOM || name.length >= NAME_MIN_LENGTH_FOR_VALID_HINTS
    }

    override fun isValidForProviderSearch(): Boolean {
        return id > UNSPECIFIED_ID && name.isNotEmpty()
    }

    override fun getHintName(): String {
        return name
    }
}
