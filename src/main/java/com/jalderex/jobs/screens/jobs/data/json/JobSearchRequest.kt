/*
 * Carries the job search filters as a single JSON request object. Every filter is nullable with a
 * null default, except itemsPerPage, which defaults to 0, and includeSavedJobs, which defaults to
 * true.
 */
package com.jalderex.jobs.screens.jobs.data.json

import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.jalderex.jobs.feature.filters.data.model.WorkFromHomeOption
import com.jalderex.jobs.screens.jobs.result.SortBy
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi builds this class's adapter, so any key absent from the JSON keeps the default shown here.
 */
@JsonClass(generateAdapter = true)
data class JobSearchRequest(
    val isAgency: Boolean? = null,
    val isContract: Boolean? = null,
    val isEmployer: Boolean? = null,
    val isFullTime: Boolean? = null,
    val isGraduate: Boolean? = null,
    val remoteWorkingOption: WorkFromHomeOption? = null,
    val isPartTime: Boolean? = null,
    val salaryType: SalaryType? = null,
    val isPerm: Boolean? = null,
    val isReed: Boolean? = null,
    val isTemp: Boolean? = null,
    val itemsPerPage: Int = 0,
    val keywords: List<String>? = null,
    val locations: List<JobSearchLocation>? = null,
    val maxSalary: Double? = null,
    val minSalary: Double? = null,
    val minDateCreated: Date? = null,
    val cursor: Int? = null,
    val sectors: List<String>? = null,
    val sortBy: SortBy? = null,
    val includeSavedJobs: Boolean = true,
    val excludeTrainingJobs: Boolean? = null,
    val newJobsFromDate: Date? = null
)
