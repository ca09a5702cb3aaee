/*
 * Builds the list-row view object for one job by copying its display fields, and uses the two
 * flags passed in to decide which statuses and buttons the row shows.
 */
package com.jalderex.jobs.feature.jobs.result.ui.mapper

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus2
import com.jalderex.jobs.feature.jobs.data.SearchedJobType
import com.jalderex.jobs.feature.jobs.data.getWorkPatterns
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject

class JobListItemMapper : JobViewObjectMapper {

    override fun map(
        job: Job,
        jobType: SearchedJobType?,
        withEarlyBirdStatus: Boolean,
        showEasyApplyButton: Boolean
    ): JobListViewObject {
        // When early-bird status is not wanted, EARLY_BIRD is dropped from a new set, and both the
        // row and the easy-apply check below work on that reduced set.
        val statuses = if (withEarlyBirdStatus) {
            job.statuses
        } else {
            job.statuses.filter { it != JobStatus2.EARLY_BIRD }.toSet()
        }

        // The easy-apply button shows only when the caller allows it and the job carries the
        // EASY_APPLY status.
        val showEasyApply =
            showEasyApplyButton &&
                    statuses.contains(JobStatus2.EASY_APPLY)

        // isExactMatchedJob is true only for the Regular search type, so a null type counts as not
        // exact.
        return JobListViewObject(
            id = job.jobId,
            jobState = job.jobState,
            imageUrl = job.logoLink,
            title = job.jobTitle,
            location = job.displayLocation,
            company = job.companyName,
            salary = job.shortDisplaySalary,
            jobType = job.jobType,
            badge = job.jobTimeRelevanceTag,
            isExactMatchedJob = jobType == SearchedJobType.Regular,
            jobPostedDaysCount = job.getPostedDaysAgo(),
            statuses = statuses,
            employmentForm = getWorkPatterns(job),
            skills = job.skills,
            showEasyApplyButton = showEasyApply
        )
    }
}
