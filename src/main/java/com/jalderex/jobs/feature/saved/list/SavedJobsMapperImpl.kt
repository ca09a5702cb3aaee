package com.jalderex.jobs.feature.saved.list

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus2
import com.jalderex.jobs.feature.jobs.data.getWorkPatterns

class SavedJobsMapperImpl : SavedJobsMapper {
    override suspend fun map(list: List<Job>): List<SavedListItem> =
        list.map { job ->
            JobByStateListViewObject(
                job.jobId,
                job.logoLink,
                job.jobTitle,
                // Featured and promoted statuses are dropped; every other status is kept.
                // Converting to a set also drops duplicate statuses.
                job.statuses.filter { it != JobStatus2.FEATURED && it != JobStatus2.PROMOTED }.toSet(),
                getWorkPatterns(job),
                job.displayLocation,
                job.companyName,
                job.displaySalary,
                job.jobType,
                job.jobState,
                job.getPostedDaysAgo(),
                job.skills,
            )
        }
}
