/*
 * Immutable value holding one ethnicity entry's id, name and concept code.
 */
package com.dalredor.android.model.accountsettings.relsurvey

data class Ethnicity(
    val id: String,
    val name: String,
    val conceptCode: String
)
