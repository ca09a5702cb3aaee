/*
 * Holds one job as the data layer keeps it: listing text, work-pattern flags, posting, expiry and
 * application times, branded and location details, application state and recruiter identifiers.
 * All properties are val, so changing a field means building a new instance, for example with
 * copy().
 */
package com.jalderex.jobs.feature.jobs.data.entity

import com.jalderex.jobs.feature.jobdetails.logjobview.LogJobViewState
import com.jalderex.jobs.feature.jobs.data.ApplicationStatus
import com.jalderex.jobs.feature.jobs.data.CoverLetterPreference
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.data.JobType
import com.jalderex.jobs.feature.jobs.data.RecruiterType
import java.util.Date

/**
 * insertTimestamp defaults to System.nanoTime() at construction, which only orders instances made
 * in the same process run and is not a wall-clock time; jobViewedState starts as NOT_VIEWED and
 * externalLink as null when not passed.
 */
data class JobEntity(
    val jobId: Long,
    val jobTitle: String,
    val shortDisplaySalary: String,
    val displaySalary: String,
    val displayLocation: String,
    val description: String,
    val companyName: String,
    val logoUrl: String?,
    val jobTimeRelevanceTag: String,
    val jobType: JobType,
    val isPartTime: Boolean,
    val isFullTime: Boolean,
    val isWorkFromHome: Boolean,
    val isTrainingCourse: Boolean?,
    val isExternal: Boolean,
    val eligibleUkOnly: Boolean,
    val postedOn: Long?,
    val expiryOn: Long?,
    val appliedOn: Long?,
    val actionDate: Long?,
    val jobLink: String,
    val statuses: String,
    val brandedDetails: BrandedJobEntity?,
    val location: JobLocation?,
    val jobState: JobStatus,
    val jobViewedState: LogJobViewState = LogJobViewState.NOT_VIEWED,
    val coverLetterPreference: CoverLetterPreference,
    val emailForApplications: String,
    val applicationStatus: ApplicationStatus?,
    val applicationStatusUpdatedOn: Date?,
    val insertTimestamp: Long = System.nanoTime(),
    val rank: Int?,
    val queryId: String?,
    val ouTierId: Int?,
    val ouType: RecruiterType?,
    val recruiterId: Int?,
    val ouId: Int?,
    val externalLink: String? = null
)
