/*
 * Truncates a Date to midnight in the device's default time zone, keeping the day; the input Date
 * is left unchanged.
 */
package com.alvilio.note.utils

import java.util.Calendar
import java.util.Date

/** The same day at 00:00:00.000, local time. */
fun getJustDateFromLong(date: Date): Date {
    val calendar = Calendar.getInstance()
    calendar.time = date
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.time
}
