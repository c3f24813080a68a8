@file:JvmName("DalredorDateKt")

package com.dalredor.android.common.premeradataypes

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

const val DALREDOR_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

const val MONTH_DAY_YEAR_FORMAT = "MM/dd/yyyy"

const val MONTH_DAY_FORMAT = "MM/dd"

const val YEAR_FORMAT = "yyyy"

const val PST_TIME_ZONE = "America/Los_Angeles"

/**
 * Interprets the value in the device's zone, unlike the UTC and Pacific handling in DalredorDate.
 */
fun LocalDateTime.toEpochMilli() = Date.from(this.atZone(ZoneId.systemDefault()).toInstant()).time
