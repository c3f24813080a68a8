/*
 * Contact details of a referring provider. Contact information is shown only when there is a
 * non-empty normalized phone number or a non-empty website.
 */
package com.dalredor.android.model

import java.io.Serializable

data class ReferringProvider(val name: String?, val phone: String?,
                             val website: String?, val address: EpisodeAddress?) : Serializable {
    /**
     * Each run of whitespace becomes one space and the ends are trimmed, so " 555  0100 " gives
     * "555 0100"; a null phone gives "".
     */
    fun getPhoneNumber(): String =
            phone?.let { "\\s+".toRegex().replace(it, " ").trim() } ?: ""

    fun showContactInformation(): Boolean = getPhoneNumber().isNotEmpty() || !website.isNullOrEmpty()
}
