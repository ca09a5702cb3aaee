package com.jalderex.jobs.components.compose.common.jobstatus.mapper

import com.jalderex.jobs.components.compose.common.jobstatus.model.JobStatus
import com.jalderex.jobs.feature.jobs.data.JobStatus2
import com.jalderex.jobs.feature.jobs.data.Skill

interface JobStatusMapper {

    /** Maps the job statuses to the list of UI models. */
    fun toJobStatuses(
        statuses: Set<JobStatus2>,
        skills: List<Skill>,
        postedDays: Int?,
        showPromoted: Boolean,
    ): List<JobStatus>
}
