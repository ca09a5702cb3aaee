/*
 * Carries one saved job search as exchanged in JSON: its filters plus the alerts attached to it.
 * Only alerts is non-nullable, so any filter may be absent, but a non-null alert list, possibly
 * empty, is needed to build one.
 */
package com.jalderex.jobs.feature.alerts.setup.api

import com.jalderex.jobs.feature.filters.data.model.DatePosted
import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.jalderex.jobs.feature.filters.data.model.SalaryType
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi looks up a generated adapter named after the class plus
 * JsonAdapter, the pattern that AlertDtoJsonAdapter follows.
 */
@JsonClass(generateAdapter = true)
data class SearchCriteriaDto(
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
    val remoteWorkingOption: RemoteWorkingOption?,
    val sortBy: SortOrder?,
    val postedWithin: DatePosted?,
    val jobSectorIds: List<Int>?,
    val isEarlyBird: Boolean?,
    val isEasyApply: Boolean?,
    val isVisaSponsorship: Boolean?,
    val isSalaryOnlyJobs: Boolean?,
)
