/*
 * Converts edit-form input into the data-layer WorkExperience by turning month/year string pairs
 * into Dates.
 */
package com.jalderex.jobs.feature.workexperience.domain.model

import com.jalderex.jobs.feature.workexperience.data.model.WorkExperience
import com.jalderex.jobs.utils.extensions.parseYearMonth
import java.util.Date

fun parseDate(month: String?, year: String?): Date? {
    // Returns null if either part is null, empty or whitespace only; otherwise parseYearMonth
    // decides the result.
    return if (month.isNullOrBlank() || year.isNullOrBlank()) null
    else parseYearMonth(year, month)
}

fun EditWorkExperienceDomainModel.toWorkExperience(): WorkExperience {
    // A current job always gets a null endDate, whatever end month and year were entered.
    return WorkExperience(
        id = id,
        companyName = companyName,
        jobTitle = jobTitle,
        startDate = parseDate(startMonth, startYear),
        endDate = if (isCurrentJob) null else parseDate(endMonth, endYear),
        responsibilities = responsibilities
    )
}
