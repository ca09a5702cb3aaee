/*
 * Decides whether the salary filter applies to the current filters. It gives true only when no
 * part-time, temporary or contract job type is selected and the salary type is not hourly.
 */
package com.jalderex.jobs.feature.jobs.result.ui.salary.usecase

import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.filters.domain.model.JobType

class SalaryFilterPredicate : SalaryVisibilityPolicy {
    override fun isSalaryFilterApplicable(filters: Filters): Boolean {
        val isApplicableJobType = filters.jobTypes.contains(JobType.PART_TIME) ||
            filters.jobTypes.contains(JobType.TEMPORARY) ||
            filters.jobTypes.contains(JobType.CONTRACT)

        val isSalaryTypeFilteredByHourly = filters.salaryType == SalaryType.HOURLY

        // For example, full-time with a yearly salary type gives true, and adding contract gives
        // false.
        return !isApplicableJobType && !isSalaryTypeFilteredByHourly
    }
}
