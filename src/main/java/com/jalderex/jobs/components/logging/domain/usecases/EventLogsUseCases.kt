package com.jalderex.jobs.components.logging.domain.usecases

import com.jalderex.jobs.feature.jobs.data.Job

/**
 * Each method logs one event type from one screen, for a single Job or, in the plural forms, a list.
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
