/*
 * Converts in both directions between the server's search criteria DTOs and the app's JobAlert,
 * SearchDetails and AlertSetting models, for reading an alert and for sending an update.
 */
package com.jalderex.jobs.feature.alerts.setup.logic

import com.jalderex.jobs.feature.alerts.AlertSetting
import com.jalderex.jobs.feature.alerts.setup.api.AlertDto
import com.jalderex.jobs.feature.alerts.setup.api.JobAlert
import com.jalderex.jobs.feature.alerts.setup.api.SearchCriteriaDto
import com.jalderex.jobs.feature.alerts.setup.api.UpdateSearchCriteriaDTO
import com.jalderex.jobs.feature.filters.domain.converters.toFilters
import com.jalderex.jobs.feature.filters.domain.model.JobType
import com.jalderex.jobs.feature.filters.domain.model.PostedBy
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import com.jalderex.jobs.feature.search.entity.SearchDetails
import java.util.Date

fun SearchCriteriaDto.toSearchState(): JobAlert {
    // The DTO carries only a location title, so every loaded location is given the OTHER type.
    val type = JobLocationType.OTHER

    // Null keywords or location become empty strings, and a null sort order becomes RELEVANT. The
    // new-jobs date and last-used time are left null.
    val searchDetails = SearchDetails(
        jobTitle = keywords ?: "",
        jobLocation = LocationWithType(
            locationTitle = location ?: "",
            locationType = type,
        ),
        sortBy = sortBy ?: SortOrder.RELEVANT,
        filters = toFilters(),
        serverSideId = id,
        newJobsFromDate = null,
        usedAt = null,
    )
    // Alerts lacking a channel or a frequency are dropped, so three DTO alerts with one null type
    // yield two settings.
    val alerts: List<AlertSetting> = this.alerts.mapNotNull { alert ->
        val frequency = alert.alertFrequency
        val channel = alert.type
        if (channel != null && frequency != null) {
            AlertSetting(
                channel = channel,
                frequency = frequency,
            )
        } else {
            null
        }
    }

    // Taken from the first raw DTO alert, even one dropped above. With no alerts the update time
    // is null.
    val createdOn = this.alerts.firstOrNull()?.createdOn
    return JobAlert(
        searchDetails = searchDetails,
        alerts = alerts,
        updateTime = createdOn,
    )
}

/**
 * Copies the setting's channel and frequency alongside the given criteria id and creation date.
 */
fun AlertSetting.toAlertDto(
    jobsSearchCriteriaId: Long?,
    createdOn: Date?,
): AlertDto {
    return AlertDto(
        jobsSearchCriteriaId = jobsSearchCriteriaId,
        createdOn = createdOn,
        type = this.channel,
        alertFrequency = this.frequency,
    )
}

fun JobAlert.toUpdateDto(): UpdateSearchCriteriaDTO {
    val filters = this.searchDetails.filters
    val jobTypes = filters.jobTypes
    val postedBy = filters.postedBy
    return UpdateSearchCriteriaDTO(
        id = this.searchDetails.serverSideId,
        alerts = this.alerts.map {
            it.toAlertDto(
                jobsSearchCriteriaId = this.searchDetails.serverSideId,
                createdOn = this.updateTime,
            )
        },
        keywords = this.searchDetails.jobTitle,
        location = this.searchDetails.jobLocation.locationTitle,
        distance = filters.distance.value,
        minimumSalary = filters.fromSalary?.toDouble(),
        maximumSalary = filters.toSalary?.toDouble(),
        isFullTime = jobTypes.contains(JobType.FULL_TIME),
        salaryType = filters.salaryType,
        isPartTime = jobTypes.contains(JobType.PART_TIME),
        isPermanent = jobTypes.contains(JobType.PERMANENT),
        isContract = jobTypes.contains(JobType.CONTRACT),
        isTemp = jobTypes.contains(JobType.TEMPORARY),
        isAgency = postedBy.contains(PostedBy.AGENCY),
        isEmployer = postedBy.contains(PostedBy.EMPLOYER),
        isReed = postedBy.contains(PostedBy.REED),
        isGraduate = jobTypes.contains(JobType.GRADUATE),
        remoteWorkingOption = filters.workFromHome,
        sortBy = this.searchDetails.sortBy,
        postedWithin = filters.datePosted,
        jobSectorIds = filters.sectors.map { it.id },
        isEarlyBird = filters.isEarlyBird,
        isEasyApply = filters.isEasyApply,
        isVisaSponsorship = filters.isVisaSponsorship,
        isSalaryOnlyJobs = filters.isSalaryOnlyJobs,
    )
}
