/*
 * Picks a greeting string resource from the current hour.
 */
package com.dalredor.android.common.helper

import com.dalredor.android.common_ui.R
import java.util.Calendar
import java.util.GregorianCalendar

fun getGreetingByTheHourOfTheDay() = getMatchingResourceForTheHour(GregorianCalendar.getInstance()[Calendar.HOUR_OF_DAY])

/**
 * Hours 0 to 11 fall through to morning; for example 17 is afternoon and 18 is evening.
 */
fun getMatchingResourceForTheHour(hour: Int) = when (hour) {
    in 12..17 -> { R.string.greeting_afternoon }
    in 18..24 -> { R.string.greeting_evening }
    else -> { R.string.greeting_morning }
}
