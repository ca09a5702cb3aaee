/*
 * Immutable row model for one applied job; as a data class it compares field by field in the diff
 * callback, and a null applicationStatus hides the row's status line.
 */
package com.jalderex.jobs.feature.appliedjobs.ui.list

import com.jalderex.jobs.feature.jobs.data.ApplicationStatus
import com.jalderex.jobs.feature.jobs.data.EmploymentType
import com.jalderex.jobs.feature.jobs.data.JobType
import java.util.Date

data class AppliedJobListViewObject(
    val id: Long,
    val imageUrl: String?,
    val title: String,
    val location: String,
    val company: String,
    val salary: String,
    val jobType: JobType,
    val badge: String,
    val appliedOnDate: Date?,
    val isWithdrawn: Boolean,
    val employmentForm: Set<EmploymentType>,
    val applicationStatus: ApplicationStatus?,
    val applicationStatusUpdatedOn: Date?
) : ApplicationsListItem
