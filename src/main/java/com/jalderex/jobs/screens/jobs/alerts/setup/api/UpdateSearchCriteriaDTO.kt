/*
 * Holds the criteria for an alert update. A list of alerts is required, and these filters are all
 * optional: keywords, location, distance, salary range and type, job type flags, remote option,
 * sort order, posting age and sector ids.
 */
package com.jalderex.jobs.screens.jobs.alerts.setup.api

import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.jalderex.jobs.feature.filters.data.model.WorkFromHomeOption
import com.jalderex.jobs.screens.jobs.result.SortBy
import com.squareup.moshi.JsonClass

/**
 * Because of this annotation, Moshi uses UpdateSearchCriteriaDTOJsonAdapter for this type. Alerts
 * is the only non-nullable property, so it is the only key that parsing requires.
 */
@JsonClass(generateAdapter = true)
data class UpdateSearchCriteriaDTO(
    val id: Long?,
    val alerts: List<AlertDto>,
    val keywords: String?,
    val location: String?,
    val distance: Int?,
    val minimumSalary: Double?,
    val maximumSalary: Double?,
    val salaryType: SalaryType?,
    val isFullTime: Boolean?,
    val isPartTime: Boolean?,
    val isPermanent: Boolean?,
    val isContract: Boolean?,
    val isTemp: Boolean?,
    val isAgency: Boolean?,
    val isEmployer: Boolean?,
    val isReed: Boolean?,
    val isGraduate: Boolean?,
    val remoteWorkingOption: WorkFromHomeOption?,
    val sortBy: SortBy?,
    val postedWithin: DatePosted?,
    val jobSectorIds: List<Int>?,
)
