/*
 * Immutable value for one language, pairing its own id and name with an ISO code and name.
 */
package com.dalredor.android.model.accountsettings.relsurvey

data class Language(
    val id: String,
    val name: String,
    val isoCode: String,
    val isoName: String
)
