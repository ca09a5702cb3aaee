/*
 * Builds the display text for a preferred salary. It formats the amount, picks a per-hour or
 * per-annum label from the salary period, and inserts both into a localised format string.
 */
package com.jalderex.jobs.feature.lookingfor.utilities

import android.content.Context
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.utils.extensions.formatDecimal

internal object SalaryTextFormatter {
    fun format(
        context: Context,
        salary: Double,
        preferredSalaryType: SalaryPeriod
    ): String {
        val salaryFormat = context.getString(R.string.lookingForPreferredSalaryFormat)
        val formattedSalary = formatDecimal(salary)

        // As a when expression over SalaryPeriod this must cover every value, so a new period
        // needs a branch here.
        val salaryType = when(preferredSalaryType) {
            SalaryPeriod.Hourly -> context.getString(R.string.salaryTypePerHour)
            SalaryPeriod.Annually -> context.getString(R.string.salaryTypePerAnnum)
        }

        // Amount and label go in as one argument; trim removes any leading or trailing whitespace
        // left around it.
        return String.format(salaryFormat, "$formattedSalary $salaryType").trim()
    }
}
