/*
 * Carries the header's total and new job counts and an optional salary chart state.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects

import com.jalderex.jobs.feature.jobs.result.ui.salary.ChartState

data class JobsHeaderViewObject(
    val jobCount: Int,
    val newJobsCount: Int,
    val averageSalaryGraphState: ChartState?
) : ListStateViewObject, JobListFooterViewObject
