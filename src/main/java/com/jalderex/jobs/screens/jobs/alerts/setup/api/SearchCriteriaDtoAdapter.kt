/*
 * Converts between the wire-level SearchCriteriaDto and the app's CreateJobAlertRequest in both
 * directions through Moshi's FromJson and ToJson annotated methods. Reading turns the DTO's
 * separate boolean flags into sets of JobType and PostedBy, looks up the distance by its numeric
 * code, and fills defaults for missing keywords, location, sort order and date. Writing reverses
 * this, turning set membership back into nullable booleans. The two directions are not exact
 * inverses: location type always becomes OTHER on read, jobSectorIds is always written as null,
 * and only the first alert's createdOn survives as the request date.
 */
package com.jalderex.jobs.screens.jobs.alerts.setup.api

import com.jalderex.jobs.components.network.DtoAdapter
import com.jalderex.jobs.core.extensions.now
import com.jalderex.jobs.screens.jobs.LocationWithType
import com.jalderex.jobs.screens.jobs.alerts.AlertFilter
import com.jalderex.jobs.screens.jobs.result.Distance
import com.jalderex.jobs.screens.jobs.result.Filters
import com.jalderex.jobs.screens.jobs.result.JobType
import com.jalderex.jobs.screens.jobs.result.PostedBy
import com.jalderex.jobs.screens.jobs.result.SortOrder
import com.jalderex.jobs.screens.jobs.suggestions.LocationType
import com.jalderex.jobs.screens.jobs.search.entity.SearchCriteria
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.Date

class SearchCriteriaDtoAdapter : DtoAdapter {
    @FromJson
    fun fromJson(dto: SearchCriteriaDto): CreateJobAlertRequest {
        // Only flags equal to true become set members, so null and false in the DTO both mean
        // absent. Salaries are truncated: 25000.9 becomes 25000. The DTO's remoteWorkingOption
        // fills workFromHome, and toJson writes it back the same way.
        val filters = Filters(
            distance = findByCode(dto.distance),
            jobTypes = jobTypes(dto).toSet(),
            workFromHome = dto.remoteWorkingOption,
            salaryType = dto.salaryType,
            fromSalary = dto.minimumSalary?.toInt(),
            toSalary = dto.maximumSalary?.toInt(),
            postedBy = postedBy(dto).toSet(),
            datePosted = dto.postedWithin
        )
        // The request date comes from the first alert's createdOn, so dates on later alerts are
        // dropped; with no alerts, or a null createdOn, now() supplies the current time. No id is
        // passed to SearchCriteria here, although toJson reads searchCriteria.id.
        return CreateJobAlertRequest(
            searchCriteria = SearchCriteria(
                keywords = dto.keywords.orEmpty(),
                location = LocationWithType(
                    jobLocationTitle = dto.location.orEmpty(),
                    jobLocationType = LocationType.OTHER
                ), sortOrder = dto.sortBy ?: SortOrder.RELEVANT,
                filters = filters,
                page = dto.page,

                ),
            alerts = dto.alerts.map { AlertFilter(name = it.type, frequency = it.alertFrequency) },
            date = dto.alerts.firstOrNull()?.createdOn ?: now()
        )
    }

    @ToJson
    fun toJson(createJobAlertRequest: CreateJobAlertRequest): SearchCriteriaDto {
        // Flags stay null when no filters are set
        val alertFilter =
            with(createJobAlertRequest.searchCriteria.filters?.jobTypes) {
                // When a jobTypes set exists, each field is a definite true or false, never null.
                // For example, a set of {FULL_TIME} gives fullTime = true and every other field
                // false, so toJson sends explicit false values to the server.
                object {
                    val fullTime = this@with?.contains(JobType.FULL_TIME)
                    val partTime = this@with?.contains(JobType.PART_TIME)
                    val permanent = this@with?.contains(JobType.PERMANENT)
                    val contract = this@with?.contains(JobType.CONTRACT)
                    val temporary = this@with?.contains(JobType.TEMPORARY)
                    val graduate = this@with?.contains(JobType.GRADUATE)
                }
            }
        val postedBy = with(
            createJobAlertRequest.searchCriteria
                .filters?.postedBy
        ) {
            // Same scheme as the job types above: a present postedBy set yields true or false for
            // each of the three sources, and a missing set yields null for all of them.
            object {
                val agency = this@with?.contains(PostedBy.AGENCY)
                val employer = this@with?.contains(PostedBy.EMPLOYER)
                val reed = this@with?.contains(PostedBy.REED)
            }
        }
        return SearchCriteriaDto(
            id = createJobAlertRequest.searchCriteria.id,
            keywords = createJobAlertRequest.searchCriteria.keywords,
            location = createJobAlertRequest.searchCriteria.location.jobLocationTitle,
            alerts = createJobAlertRequest.alerts.map {
                // Every alert DTO gets the same criteria id and the same single request date,
                // because CreateJobAlertRequest holds only one date for all its alerts.
                toAlertDto(
                    it,
                    createJobAlertRequest.searchCriteria.id,
                    createJobAlertRequest.date
                )
            },
            distance = createJobAlertRequest.searchCriteria.filters?.distance?.code,
            minimumSalary = createJobAlertRequest.searchCriteria.filters?.fromSalary?.toDouble(),
            maximumSalary = createJobAlertRequest.searchCriteria.filters?.toSalary?.toDouble(),
            salaryType = createJobAlertRequest.searchCriteria.filters?.salaryType,
            isFullTime = alertFilter.fullTime,
            isPartTime = alertFilter.partTime,
            isContract = alertFilter.contract,
            isTemp = alertFilter.temporary,
            isPermanent = alertFilter.permanent,
            isGraduate = alertFilter.graduate,
            remoteWorkingOption = createJobAlertRequest.searchCriteria.filters?.workFromHome,
            isReed = postedBy.reed,
            isAgency = postedBy.agency,
            isEmployer = postedBy.employer,
            sortBy = createJobAlertRequest.searchCriteria.sortOrder,
            postedWithin = createJobAlertRequest.searchCriteria.filters?.datePosted,
            jobSectorIds = null
        )
    }

    private fun toAlertDto(filter: AlertFilter, id: Long?, date: Date?) =
        AlertDto(id, date, filter.name, filter.frequency)

    /**
     * Returns null both for a null code and for a code that matches no Distance entry. For
     * example, a code that the server sends but the enum lacks silently becomes no distance filter
     * on read.
     */
    private fun findByCode(code: Int?) = Distance.values().find {
        code != null && code == it.code
    }


    /**
     * Yield order carries no meaning, because callers convert the result into a set.
     */
    private fun postedBy(dto: SearchCriteriaDto): Sequence<PostedBy> = sequence {
        if (dto.isReed == true) yield(PostedBy.REED)
        if (dto.isEmployer == true) yield(PostedBy.EMPLOYER)
        if (dto.isAgency == true) yield(PostedBy.AGENCY)
    }

    /**
     * The yield order here differs from the field order in toJson, but this has no effect, since
     * the result becomes a set.
     */
    private fun jobTypes(dto: SearchCriteriaDto) = sequence {
        if (dto.isFullTime == true) yield(JobType.FULL_TIME)
        if (dto.isPartTime == true) yield(JobType.PART_TIME)
        if (dto.isTemp == true) yield(JobType.TEMPORARY)
        if (dto.isContract == true) yield(JobType.CONTRACT)
        if (dto.isPermanent == true) yield(JobType.PERMANENT)
        if (dto.isGraduate == true) yield(JobType.GRADUATE)
    }
}
