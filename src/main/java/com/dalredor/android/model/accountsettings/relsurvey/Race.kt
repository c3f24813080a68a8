/*
 * Immutable value for one race option, nesting the ethnicity entries that belong under it.
 */
package com.dalredor.android.model.accountsettings.relsurvey

data class Race(
    val id: String,
    val name: String,
    val conceptCode: String,
    val display: String,
    val ethnicities: List<Ethnicity>
)
