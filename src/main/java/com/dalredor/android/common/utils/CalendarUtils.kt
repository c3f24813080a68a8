/*
 * Parses timestamp strings against a shared format and logs failures through PMLog, returning null
 * instead of throwing.
 */
package com.dalredor.android.common.utils

import com.dalredor.android.common.PMLog

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.koin.java.KoinJavaComponent

object CalendarUtils {

    var dateFormatUTC = "yyyy-MM-dd'T'HH:mm:ssZ"

    fun getLocalDateFromUTCString(dateString: String): Date? {
        return try {
            with(SimpleDateFormat(dateFormatUTC, Locale.US)) {
                // Fractional seconds are removed and the colon in the trailing offset is dropped,
                // so that the Z pattern accepts it: ":30.123+05:00" becomes ":30+0500".
                parse(
                    dateString
                        .replace("\\.\\d+".toRegex(), "")
                        .replace(":(\\d{2})$".toRegex(), "$1")
                )
            }
        } catch (e: Exception) {
            KoinJavaComponent.inject<PMLog>(PMLog::class.java).value.e("Unable To convert Date")
            null
        }
    }
}
