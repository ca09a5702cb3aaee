/*
 * Holds the display data for one job row in the results list, plus flags derived once from its
 * status set and skills.
 */
package com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects

import com.jalderex.jobs.feature.jobs.data.EmploymentType
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.data.JobStatus2
import com.jalderex.jobs.feature.jobs.data.JobType
import com.jalderex.jobs.feature.jobs.data.Skill

data class JobListViewObject(
    val id: Long,
    val jobState: JobStatus,
    val imageUrl: String?,
    val title: String,
    val location: String,
    val company: String,
    val salary: String,
    val jobType: JobType,
    val badge: String,
    val isExactMatchedJob: Boolean,
    val jobPostedDaysCount: Int?,
    val statuses: Set<JobStatus2>,
    val employmentForm: Set<EmploymentType>,
    val skills: List<Skill>,
    val showEasyApplyButton: Boolean
) : ListStateViewObject {
    /**
     * Set when the object is built. Since they derive from constructor values, equality still
     * depends only on those.
     */
    val hasNewStatus = statuses.any { it == JobStatus2.NEW }
    val isPromoted = statuses.any { it == JobStatus2.PROMOTED }
    val hasEasyApplySkill = skills.any { it.isInCandidateSkills }
    /**
     * Example: three skills with two in the candidate's skills give `hasEasyApplySkill` true and a
     * count of 2. An empty list gives false and 0.
     */
    val easyApplySkillCount = skills.count { it.isInCandidateSkills }
}
