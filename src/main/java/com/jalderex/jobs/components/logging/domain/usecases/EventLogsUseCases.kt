package com.jalderex.jobs.components.logging.domain.usecases

import com.jalderex.jobs.feature.jobs.data.Job

/**
 * Every action takes a single Job. Applied, dismissed, saved and viewed also have list forms.
 */
interface EventLogsUseCases {
    fun logJobAppliedInternal(job: Job)
    fun logForYouJobHidden(job: Job)
    fun logForYouJobShortlisted(job: Job)
    fun logSearchResultJobHidden(job: Job)
    fun logJobDetailsShortlisted(job: Job)
    fun logJobAppliedExternal(job: Job)
    fun logJobDetailsViewed(job: Job)
    fun logJobViewed(job: Job)
    fun logForYouJobsTappedRelevant(jobs: List<Job>)
    fun logForYouJobsTappedNotRelevant(jobs: List<Job>)
    fun logForYouJobsViewed(jobs: List<Job>)
    fun logJobsViewed(jobs: List<Job>)
}
