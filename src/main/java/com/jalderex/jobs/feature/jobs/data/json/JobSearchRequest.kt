/*
 * Holds the criteria of a job search as one immutable value that Moshi converts to JSON through an
 * adapter generated at compile time. Most filters are nullable and default to null, so callers set
 * only the ones they need, and copy can derive a request with, say, a different cursor while
 * leaving the rest unchanged.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Only itemsPerPage and includeSavedJobs are non-nullable, so they always carry a value (0 and
 * true unless set).
 */
@JsonClass(generateAdapter = true)
data class JobSearchRequest(
    val isAgency: Boolean? = null,
    val isContract: Boolean? = null,
    val isEmployer: Boolean? = null,
    val isFullTime: Boolean? = null,
    val isGraduate: Boolean? = null,
    val remoteWorkingOption: RemoteWorkingOption? = null,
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
    val sectors: List<Int>? = null,
    val sortBy: SortOrder? = null,
    val includeSavedJobs: Boolean = true,
    val excludeTrainingJobs: Boolean? = null,
    val newJobsFromDate: Date? = null,
    val searchApiExperiments: List<String>? = null,
    val isEarlyBird: Boolean? = null,
    val isEasyApply: Boolean? = null,
    val isVisaSponsorship: Boolean? = null,
    val isSalaryOnlyJobs: Boolean? = null,
    val queryId: String? = null
)
