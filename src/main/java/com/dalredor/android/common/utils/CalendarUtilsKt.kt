/*
 * Adds Date extensions that compare a Date with the current moment or calendar day, using the
 * default time zone.
 */
@file:JvmName("CalendarUtilsKt")

package com.dalredor.android.common.utils

import java.util.Calendar
import java.util.Date

fun Date.isInFuture(): Boolean = Date().before(this)

fun Date.isTomorrow(): Boolean {
    val from = Calendar.getInstance().apply { time = this@isTomorrow }
    // Moving the date back one day and matching today's day-of-year and year means it was
    // tomorrow. The Calendar roll-over handles year boundaries.
    from.add(Calendar.DAY_OF_MONTH, -1)
    val to = Calendar.getInstance()
    return from[Calendar.DAY_OF_YEAR] == to[Calendar.DAY_OF_YEAR] && from[Calendar.YEAR] == to[Calendar.YEAR]
}

fun Date.isToday(): Boolean {
    val from = Calendar.getInstance().apply { time = this@isToday }
    val to = Calendar.getInstance()
    return from[Calendar.DAY_OF_YEAR] == to[Calendar.DAY_OF_YEAR] && from[Calendar.YEAR] == to[Calendar.YEAR]
}
