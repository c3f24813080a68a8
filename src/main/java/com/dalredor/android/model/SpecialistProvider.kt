package com.dalredor.android.model

import java.io.Serializable

data class SpecialistProvider(val name: String?,
                              val specialization: List<String>?,
                              val phone: String?,
                              val website: String?,
                              val address: EpisodeAddress?) : Serializable {
    /**
     * Collapses runs of whitespace in the phone number into single spaces and trims it.
     * eg:
     *   " 555-555-5555" will be formatted as "555-555-5555"
     */
    fun getPhoneNumber(): String {
        // A null phone yields an empty string, so callers never get null.
        if (phone != null) {
            var phoneNumber = phone.replace("\\s+".toRegex(), " ").trim()

            return phoneNumber
        } else {
            return ""
        }
    }

    fun showContactInformation(): Boolean {
        // Contact info shows when either a phone or a website exists.
        return getPhoneNumber().isNotEmpty() || !website.isNullOrEmpty()
    }
}
