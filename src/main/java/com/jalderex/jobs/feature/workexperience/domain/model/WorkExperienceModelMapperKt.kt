/*
 * Turns a stored work experience back into edit-form fields by splitting each Date into month-name
 * and year strings.
 */
package com.jalderex.jobs.feature.workexperience.domain.model

import com.jalderex.jobs.utils.extensions.formatMonthName
import com.jalderex.jobs.utils.extensions.formatYear

fun WorkExperienceDomainModel.toEditModel(): EditWorkExperienceDomainModel {
    // isCurrentJob is true only when there is a start date and no end date, so a record with
    // neither date is not current.
    return EditWorkExperienceDomainModel(
        id = this.id,
        companyName = this.companyName,
        jobTitle = this.jobTitle,
        startMonth = startDate?.formatMonthName(),
        startYear = startDate?.formatYear(),
        endMonth = endDate?.formatMonthName(),
        endYear = endDate?.formatYear(),
        responsibilities = this.responsibilities,
        isCurrentJob = startDate != null && endDate == null
    )
}
