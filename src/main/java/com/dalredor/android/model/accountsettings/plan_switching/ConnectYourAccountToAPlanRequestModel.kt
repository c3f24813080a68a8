/*
 * Serializable request carrying a person's name, birth date, zip code, subscriber id, suffix, last
 * four SSN digits and user name; portal and lob default when omitted.
 */
package com.dalredor.android.model.accountsettings.plan_switching

import java.io.Serializable

data class ConnectYourAccountToAPlanRequestModel(
    val firstName: String,
    val lastName: String,
    val dateOfBirth: String,
    val zipCode: String,
    val portal: String = "Member",
    val lob: String = "PBC",
    val subscriberId: String,
    val suffix: String,
    val lastFourSsn: String,
    val userName: String
) : Serializable
