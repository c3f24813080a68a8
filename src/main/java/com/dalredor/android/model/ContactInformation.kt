/*
 * Groups serializable address and phone models that format address parts for display and map their
 * free-text type to a HOME or OTHERS category.
 */
package com.dalredor.android.model

import java.io.Serializable
import java.util.Locale
import java.util.stream.Collectors
import java.util.stream.Stream

object ContactInformation {

    data class AddressModel(
        val streetAddress1: String,
        val streetAddress2: String?,
        val streetAddress3: String?,
        val city: String,
        val state: String,
        val zipCode: String,
        val countryCode: String?,
        val type: String?,
        val countyCode: String?
    ): Serializable {

        /**
         * Joins only the non-empty street lines with single spaces, e.g. "12 Main", null, "Apt 4"
         * gives "12 Main Apt 4".
         */
        fun getFullStreetAddress(): String =
            Stream.of(streetAddress1, streetAddress2, streetAddress3)
                .filter {
                    !it.isNullOrEmpty()
                }
                .collect(Collectors.joining(" "))

        fun getCityState(): String {
            // A blank state yields the city alone; otherwise "Austin", "tx" gives "Austin, TX".
            return if (state.isBlank()) city
            else {
                val normalizedStateValue = state.uppercase(Locale.US)
                "$city, $normalizedStateValue"
            }
        }

        fun getCityStateZip(): String {
            // The zip is appended after a space only when it is not blank.
            return if (zipCode.isBlank()) getCityState() else "${getCityState()} $zipCode"
        }

        fun getType(): Type {
            val currentType = type
            // Case-insensitive match against "home"; null, blank or any other text falls to
            // OTHERS.
            return if (!currentType.isNullOrBlank() && currentType.lowercase(Locale.ROOT) == Type.HOME.value) Type.HOME
            else Type.OTHERS
        }
    }

    data class PhoneNumberModel(
        val type: String?,
        val number: String?,
        val extension: String?
    ): Serializable {

        fun getType(): Type {
            // Same rule as the address type: only "home", in any case, maps to HOME.
            return if (!type.isNullOrBlank() && type.lowercase(Locale.ROOT) == Type.HOME.value) Type.HOME
            else Type.OTHERS
        }

    }

    enum class Type(val value: String) {
        HOME("home"),
        OTHERS("others")
    }
}
