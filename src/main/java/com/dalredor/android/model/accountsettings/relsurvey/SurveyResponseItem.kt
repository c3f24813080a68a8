/*
 * Holds an id, name, concept code and display text, with no logic of its own.
 */
package com.dalredor.android.model.accountsettings.relsurvey

data class SurveyResponseItem(
    val id: String,
    val name: String,
    val conceptCode: String,
    val display: String
)
