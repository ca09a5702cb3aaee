/*
 * Date parsing, formatting and day-counting helpers; most of them pin the time zone to GMT so
 * results do not depend on the device zone.
 */
package com.jalderex.jobs.utils.extensions

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import timber.log.Timber

fun Date.shiftToLocalTime(): Date =
    this.apply {
        val currentTimezoneOffset = TimeZone.getDefault().getOffset(this.time)
        // This mutates the receiver as well as returning it; under UTC+2 it adds 7,200,000 ms.
        time += currentTimezoneOffset
    }

/**
 * For example, year "2020" and month "March" build "2020-March-01T00:00:00.000Z", which parses to
 * 1 March 2020 00:00 GMT; the month must be an English name, and any parse failure is logged and
 * returns null.
 */
fun parseYearMonth(year: String, month: String = "January"): Date? = try {
    val dateFormat: DateFormat =
        SimpleDateFormat("yyyy-MMMM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    dateFormat.timeZone = TimeZone.getTimeZone("GMT")
    dateFormat.parse("$year-$month-01T00:00:00.000Z")
} catch (e: ParseException) {
    Timber.e(
        e,
        "Invalid format of the year or month! Input strings: year – $year, month – $month"
    )
    null
}

/**
 * Unlike the other formatters, this one uses the device locale and default time zone.
 */
fun Date.formatDayMonthYear(): String =
    SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(this)

fun Date.formatGmtYear(): String {
    val dateFormat: DateFormat = SimpleDateFormat("yyyy", Locale.ENGLISH)
    dateFormat.timeZone = TimeZone.getTimeZone("GMT")
    return dateFormat.format(this)
}

// Counts whole days up to the very end of the end date
fun Date.daysBetween(endDate: Date): Int {
    // The calendar uses the default time zone, so "end of day" is local midnight minus one
    // millisecond.
    val cal: Calendar = GregorianCalendar()
    cal.time = endDate
    cal.set(Calendar.HOUR_OF_DAY, 23)
    cal.set(Calendar.MINUTE, 59)
    cal.set(Calendar.SECOND, 59)
    cal.set(Calendar.MILLISECOND, 999)
    // abs lets the receiver fall either side of endDate; for example, Jan 1 12:00 to Jan 3 gives 2
    // days 11:59:59.999, which truncates to 2.
    val diff: Long = abs(this.time - cal.time.time)
    return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS).toInt()
}

fun currentDate(): Date = Date()

fun Date.formatMonthName(): String {
    val dateFormat: DateFormat = SimpleDateFormat("MMMM", Locale.ENGLISH)
    dateFormat.timeZone = TimeZone.getTimeZone("GMT")
    return dateFormat.format(this)
}

/**
 * Produces the same output as formatGmtYear.
 */
fun Date.formatYear(): String {
    val dateFormat: DateFormat = SimpleDateFormat("yyyy", Locale.ENGLISH)
    dateFormat.timeZone = TimeZone.getTimeZone("GMT")
    return dateFormat.format(this)
}
