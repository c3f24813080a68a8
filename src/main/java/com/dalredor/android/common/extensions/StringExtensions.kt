/*
 * Cleans and formats user-facing strings: search text, names, phone numbers, ZIP codes, birth
 * dates, URIs and masked emails.
 */
package com.dalredor.android.common.extensions

import android.net.Uri
import android.util.Log
import java.util.Locale

@Suppress("RegExpRedundantEscape")
fun String?.stripExtraSearchCharacters(): String {
    return if (this == null) {
        ""
    } else {
        // Drops the first case-insensitive "dr", with an optional dot and some whitespace,
        // anywhere in the text, then trims: "Dr. Ann" gives "Ann".
        replaceFirst("(?i)dr[.]?[\\s]+".toRegex(), "").trim()
    }
}

fun String.wordCapitalize() =
        split(" ").joinToString(separator = " ") { word ->
            word.lowercase().replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(
                    Locale.getDefault()
                ) else it.toString()
            }
        }

fun String?.getFormattedPhoneNumber(): String? {
    var formattedPhone = this ?: ""
    // Only exactly ten characters get dashes: "1234567890" becomes "123-456-7890"; null yields an
    // empty string.
    if (formattedPhone.length == 10) {
        formattedPhone = "${formattedPhone.substring(0, 3)}-" +
                "${formattedPhone.substring(3, 6)}-" +
                formattedPhone.substring(6)
    }
    return formattedPhone
}

fun String?.formatZip(): String = if (isNullOrEmpty() || !isZip()) {
    ""
} else substring(0, 5)

fun String?.formattedZipCode(): String? {
    return this?.let {
        // "123456789" becomes "12345-6789".
        if (it.length > 5) {
            StringBuilder(it).insert(5, "-").toString()
        } else {
            it
        }
    }
}

/**
 * Ignoring hyphens, all characters must be digits, and the first five characters must be digits.
 */
fun String.isZip() = replace("-", "").all { it.isDigit() } && matches("\\d{5}.*".toRegex())

fun String.toFormattedDateOfBirth(): String {
    var formattedDateString = ""
    for (i in indices) {
        formattedDateString += this[i]
        // Slashes follow the second and fourth characters: "01021990" becomes "01/02/1990".
        if (i < 4 && i % 2 == 1) {
            formattedDateString += "/"
        }
    }

    return formattedDateString
}

fun String?.toUri(): Uri? =
    try {
        this?.run { Uri.parse(this) }
    } catch (e: Exception) {
        Log.d(this?.javaClass?.name, "Unable to parse this URI provided. Exception: $e")
        null
    }

fun String?.toObfuscatedEmail(): String {
    if (this.isNullOrEmpty()) return ""
    val emailId = indexOf('@')
    if (emailId == -1) return this
    val emailName = substring(0, emailId)
    val emailDomain = substring(emailId)
    return when {
        emailName.length > 8 -> emailName.substring(0, 2) + "*".repeat(3) + emailName.substring(
            emailName.length - 2
        ) + emailDomain
        emailName.length > 2 -> emailName[0] + "*".repeat(
            emailName.length - 2
        ) + emailName[emailName.length - 1] + emailDomain
        else -> emailName[0] + "*" + emailDomain
    }
}
