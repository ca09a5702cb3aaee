/*
 * Holds the display-ready fields of one job row; JobStateViewHolder copies them into views, and
 * JobItemDiffCallback matches rows by id and redraws when any field differs.
 */
package com.jalderex.jobs.feature.saved.list

import com.jalderex.jobs.feature.jobs.data.EmploymentType
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.data.JobStatus2
import com.jalderex.jobs.feature.jobs.data.JobType
import com.jalderex.jobs.feature.jobs.data.Skill

/**
 * showEasyApplyButton defaults to false, which leaves the apply button hidden in the row.
 */
data class JobByStateListViewObject(
    val id: Long,
    val imageUrl: String?,
    val title: String,
    val statuses: Set<JobStatus2>,
    val employmentForm: Set<EmploymentType>,
    val location: String,
    val company: String,
    val salary: String,
    val jobType: JobType,
    val state: JobStatus,
    val jobPostedDaysCount: Int?,
    val skills: List<Skill>,
    val showEasyApplyButton: Boolean = false
) : SavedListItem
