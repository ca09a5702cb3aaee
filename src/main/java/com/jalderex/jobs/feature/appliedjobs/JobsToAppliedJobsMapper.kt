/*
 * Converts a page of jobs into list view objects one for one, keeping the page's order and size,
 * so no job is left out.
 */
package com.jalderex.jobs.feature.appliedjobs

import com.jalderex.jobs.feature.appliedjobs.ui.list.AppliedJobListViewObject
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.data.getWorkPatterns

class JobsToAppliedJobsMapper : AppliedJobsFilter {
    override fun filter(page: List<Job>): List<AppliedJobListViewObject> = page.map {
        // The withdrawn flag is true only when jobState equals WITHDRAWN, and the work patterns
        // are computed by getWorkPatterns from the whole job.
        AppliedJobListViewObject(
            it.jobId,
            it.logoLink,
            it.jobTitle,
            it.displayLocation,
            it.companyName,
            it.shortDisplaySalary,
            it.jobType,
            it.jobTimeRelevanceTag,
            it.appliedOn,
            it.jobState == JobStatus.WITHDRAWN,
            getWorkPatterns(it),
            it.applicationStatus,
            it.applicationStatusUpdatedOn,
        )
    }
}
