package com.dalredor.android.common.premeradataypes

import java.io.Serializable
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import org.koin.core.component.KoinComponent

class DalredorDate : Serializable, KoinComponent {

    val originalString: String
    var dateValue: LocalDateTime?
    val year: Int

    constructor(dateString: String) {
        originalString = dateString

        // Tried in order: ISO local date-time, ISO instant converted to UTC, MM/dd/yyyy, then
        // M/d/yyy; anything else leaves dateValue null.
        dateValue = try {
            LocalDateTime.parse(dateString)
        } catch (ex: Exception) {
            try {
                LocalDateTime.ofInstant(Instant.parse(dateString), ZoneOffset.UTC)
            } catch (ex: Exception) {
                try {
                    LocalDate.parse(dateString, DateTimeFormatter.ofPattern(MONTH_DAY_YEAR_FORMAT)).atStartOfDay()
                } catch (ex: Exception) {
                    try {
                        LocalDate.parse(dateString, DateTimeFormatter.ofPattern("M/d/yyy")).atStartOfDay()
                    } catch (ex: Exception) {
                        null
                    }
                }
            }
        }
        // Year is 0 when no format matched.
        year = dateValue?.year ?: 0
    }

    constructor(date: LocalDateTime) {
        dateValue = date
        // dateValue must be set first because getFormattedDate reads it.
        originalString = getFormattedDate(DALREDOR_DATE_FORMAT)
        year = date.year
    }

    fun toInstant(): Instant? = dateValue?.toInstant(ZoneOffset.UTC)

    fun getDateInMonthDayFormat(): String {
        val instant = toInstant()
        val formatter = DateTimeFormatter.ofPattern(MONTH_DAY_FORMAT)
        // Throws if dateValue is null, since ofInstant needs an instant.
        return ZonedDateTime.ofInstant(instant, ZoneOffset.UTC).format(formatter)
    }

    fun dateValue(): LocalDateTime? {
        return dateValue
    }

    fun isValid(): Boolean {
        return dateValue != null
    }

    fun getFormattedDate(pattern: String): String {

        try {
            val formatter = DateTimeFormatter.ofPattern(pattern)
            // An unparsed date formats as an empty string.
            dateValue ?: return ""
            return formatter.format(dateValue) ?: ""

        } catch (ex: Exception) { }

        return ""
    }

    fun isInPast(): Boolean {
        val myDate = dateValue?.toLocalDate()

        // Today is taken in Pacific time, not the device zone, so results can differ from local
        // midnight.
        val pst = ZonedDateTime.now(ZoneId.of(PST_TIME_ZONE))
        val currentDate = pst.toLocalDate()

        if(myDate == null)
            return false

        // Compares days only; today is not in the past.
        return myDate < currentDate
    }

    /*
        Returns true only if the DalredorDate is a FUTURE Date (day) - if the DalredorDate is from TODAY,
        this will return false
     */
    fun isInFutureDate(): Boolean {
        val currentDate = ZonedDateTime.now(ZoneId.of(PST_TIME_ZONE)).toLocalDate()
        return dateValue?.toLocalDate()?.let { it > currentDate } ?: false
    }

    /*
        Returns true only if the DalredorDate is a FUTURE Date (day) OR Time (hours/mins/secs) - if the DalredorDate is later TODAY,
        this will return true
    */
    fun isInFutureDateTime(): Boolean {
        val zone = if (runCatching { Instant.parse(originalString) }.isSuccess) ZoneOffset.UTC else ZoneId.of(PST_TIME_ZONE)
        val currentDateTime = ZonedDateTime.now(zone).toLocalDateTime()
        // A value parsed from an instant is compared as UTC; any other is compared as Pacific local time.
        return dateValue?.let { it > currentDateTime } ?: false
    }

    override fun hashCode(): Int {
        // Hash and equality use the input text, so "2020-01-01T00:00" and "01/01/2020" are unequal
        // though they hold the same date.
        return originalString.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DalredorDate)
            return false

        return originalString == other.originalString
    }

    fun isBefore(date: DalredorDate?): Boolean {

        if (dateValue != null && date?.dateValue != null)
            // Either date being null or unparsed gives false.
            return dateValue!! < date.dateValue

        return false
    }

    /*
        Returns true when the month, day and year are the same between two DalredorDates, even if the times are different
     */
    fun isSameDay(date: DalredorDate?): Boolean {
        val thisDateString = getFormattedDate(MONTH_DAY_YEAR_FORMAT)
        val otherDateString = date?.getFormattedDate(MONTH_DAY_YEAR_FORMAT)

        // Unparsed dates never match, even each other.
        return thisDateString.isNotEmpty() && !otherDateString.isNullOrEmpty() && thisDateString == otherDateString
    }

    /*
        Returns true when the dalredor date day is in the future (as compared to the given date) OR
        if the two dates are the same (same month, day, and year)
     */
    fun isAfterOrSameDay(date: DalredorDate): Boolean {
        val thisDate = dateValue?.toLocalDate()
        val otherDate = date.dateValue?.toLocalDate()

        // False when either date is unparsed.
        return thisDate != null && otherDate != null && (thisDate.isAfter(otherDate) || thisDate.isEqual(otherDate))
    }

    /*
        Returns true when the dalredor date day is in the past (as compared to the given date) OR
        if the two dates are the same (same month, day, and year)
     */
    fun isBeforeOrSameDay(date: DalredorDate): Boolean {
        val thisDate = dateValue?.toLocalDate()
        val otherDate = date.dateValue?.toLocalDate()

        return thisDate != null && otherDate != null && (thisDate.isBefore(otherDate) || thisDate.isEqual(otherDate))
    }

    companion object {

        /**
         * Parses both strings; an unparseable one gives false.
         */
        fun String.dateIsBeforeOrSameDay(to: String) =
                DalredorDate(this).isBeforeOrSameDay(DalredorDate(to))

    }
}
