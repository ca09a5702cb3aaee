/*
 * Produces descending year lists reaching fifty years back from a given year, optionally bounded,
 * and checks whether a date's calendar year is after the current one.
 */
package com.jalderex.jobs.feature.education.utilities

import java.util.Calendar
import java.util.Date

object YearRanges {


    fun rangeUpTo(year: Int, maxYear: Int): List<Int> =
        when {
            year < 51 -> emptyList()
            maxYear == 0 -> (year - 50..year).reversed().toList()
            else -> (year - 50..year).filter { it <= maxYear }.reversed().toList()
        }

    fun rangeAround(year: Int, minYear: Int): List<Int> =
        when {
            year < 51 -> emptyList()
            // A zero minYear means no lower bound; for example, year 2024 gives 2027 down to 1974,
            // which is 54 entries.
            minYear == 0 -> (year - 50..year + 3).reversed().toList()
            else ->
                (year - 50..year + 3)
                    .filter { it >= minYear }
                    .reversed()
                    .toList()
        }

    fun isFutureYear(date: Date): Boolean {
        return Calendar.getInstance().apply { setTime(date) }.get(Calendar.YEAR) >
                Calendar.getInstance().get(Calendar.YEAR)
    }

}
