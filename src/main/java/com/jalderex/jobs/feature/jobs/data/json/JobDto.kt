/*
 * Holds one job record as decoded from JSON, with Moshi generating its adapter at compile time.
 * Nested values arrive as their own DTO and enum types, and most fields default to null, so absent
 * keys are tolerated.
 */
package com.jalderex.jobs.feature.jobs.data.json

import com.jalderex.jobs.feature.filters.data.model.RemoteWorkingOption
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Moshi's generated adapter throws a JsonDataException when a non-null field without a default,
 * such as jobId, title or isFullTime, is missing or null. The JSON key ecruiterId fills
 * recruiterId. Date fields decode only if the Moshi instance has a Date adapter registered, since
 * Moshi has none built in.
 */
@JsonClass(generateAdapter = true)
data class JobDto(
    val appliedOn: Date? = null,
    val actionDate: Date? = null,
    val brandedTemplate: BrandedJobInfoDto? = null,
    val companyName: String? = null,
    val description: String? = null,
    val shortDisplaySalary: String? = null,
    val displaySalary: String? = null,
    val eligibleUkOnly: Boolean,
    val expiryOn: Date? = null,
    val isExternal: Boolean,
    val userActionType: UserActionType? = null,
    val jobId: Long,
    val jobLink: String,
    val title: String,
    val location: LocationDto? = null,
    val logoLink: String? = null,
    val postedOn: Date? = null,
    val skills: List<JobSkillDto>? = null,
    val type: JobType? = null,
    val statuses: List<JobStatus>? = null,
    val isPartTime: Boolean,
    val isFullTime: Boolean,
    val remoteWorkingOption: RemoteWorkingOption? = null,
    val isTrainingCourse: Boolean? = null,
    val jobMatchRelevance: JobMatchRelevance? = null,
    val coverLetterPreference: CoverLetterPreference2?,
    val questions: List<JobQuestionsDto>? = null,
    val emailForApplications: String? = null,
    val applicationStatus: ApplicationStatus? = null,
    val applicationStatusUpdatedOn: Date? = null,
    val rank: Int? = null,
    val ouTierId: Int? = null,
    val ouType: OuType? = null,
    @Json(name = "ecruiterId")
    val recruiterId: Int? = null,
    val ouId: Int? = null,
    val externalLink: String?
)
