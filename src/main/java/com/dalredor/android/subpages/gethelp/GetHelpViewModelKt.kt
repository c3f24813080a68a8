/*
 * Turns service-hour time strings into hour-only 12-hour labels and checks which day groups an
 * Hours value is open.
 */
@file:JvmName("GetHelpViewModelKt")

package com.dalredor.android.subpages.gethelp

import com.dalredor.android.model.Hours

/**
 * Minutes are dropped: "13:00:00" gives "1 PM", "09:00:00" gives "9 AM", "00:30:00" and null give
 * "12 AM".
 */
fun getFormattedHourVal(timeStr: String?): String {
    // extract hours from timeStr (e.g. 23:59:00)
    val hours = timeStr?.take(2)
    // 23:59 is kept as AM so it reads as a midnight close, e.g. "23:59:00" gives "12 AM".
    val timeOfDay = if (hours?.isNumber() == true && hours.toInt() >= 12 && !isSpecialCase(timeStr)) {
        "PM"
    } else {
        "AM"
    }
    val valStr = if (isSpecialCase(timeStr)) {
        "12"
    } else {
        timeStr?.take(2) ?: "00"
    }
    // A leading zero is dropped, so "00" becomes "0", which later becomes 12.
    val newVal: String = if (valStr.first() == '0' && valStr[1].isDigit()) {
        valStr.substring(1, 2)
    } else {
        valStr
    }
    val num = if (newVal.isNumber()) {
        newVal.toInt()
    } else {
        // A digit followed by a colon, as in "9:00", keeps just the digit.
        newVal.substring(0, 1).toInt()
    }
    val res = if (num > 12) {
        num - 12
    } else {
        num
    }
    val finalRes = if (res == 0) 12 else res
    return "$finalRes $timeOfDay"
}

private fun isSpecialCase(timeStr: String?) =
    timeStr?.take(2) == "23" && timeStr?.get(3) == '5' && timeStr[4] == '9'

private val rgx = """\d+""".toRegex()
fun String.isNumber() = isNotEmpty() && matches(rgx)

/**
 * Each check is false when hours or either day group is null.
 */
fun hasWeekdaysOnly(hours: Hours?) = hours?.weekdays?.isOpen == true && hours.weekend?.isOpen == false
fun hasWeekendsOnly(hours: Hours?) = hours?.weekdays?.isOpen == false && hours.weekend?.isOpen == true
fun hasWeekdaysAndWeekends(hours: Hours?) = hours?.weekdays?.isOpen == true && hours.weekend?.isOpen == true
