/*
 * Forwards user actions on a list of recommended jobs to event logging and analytics trackers.
 * Callers assign jobs first. logJobHidden, trackJobTapped and logSaveToggled resolve an id through
 * findJobById and do nothing further when it is absent. Jobs reported as shown are collected in a
 * set and sent as one viewed-jobs log, either one second after scheduleFlush or at onCleared, and
 * the set is emptied after each send.
 */
package com.jalderex.jobs.feature.dailyrecommendations.presentation.delegate

import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.logging.domain.usecases.EventLogsUseCases
import com.jalderex.jobs.feature.dailyrecommendations.domain.RecommendationsAnalytics
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class DailyRecommendationsDelegate(
    private val eventLogsPostProviderUseCase: EventLogsUseCases,
    private val analyticsModelProvider: RecommendationsAnalytics,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker,
    private val coroutineScope: CoroutineScope,
) {

    var jobs: List<Job> = emptyList()
    /**
     * This is a set, so marking the same job several times before a flush logs it once, as judged
     * by Job equality.
     */
    private val pendingShownJobs: MutableSet<Job> = mutableSetOf()

    fun logRelevanceYes() {
        eventLogsPostProviderUseCase.logForYouJobsTappedNotRelevant(jobs)
    }

    fun logRelevanceNo() {
        eventLogsPostProviderUseCase.logForYouJobsTappedRelevant(jobs)
    }

    fun trackScreenView() {
        analyticsEventsTracker.trackEvent(
            ga4EventProvider.dailyRecommendationsSearchBarEvent()
        )
    }

    fun logJobHidden(jobId: Long) {
        val (job, _) = findJobById(jobId) ?: return

        eventLogsPostProviderUseCase.logForYouJobHidden(job)
        analyticsEventsTracker.trackEvent(
            ga4EventProvider.dailyRecommendationsHideJobEvent(job)
        )
    }

    fun trackJobTapped(jobId: Long) {

        val (job, index) = findJobById(jobId) ?: return

        analyticsEventsTracker.trackEvent(
            analyticsModelProvider.jobCardEvent(job, index)
        )
    }

    fun logSaveToggled(jobId: Long, isSwiped: Boolean) {

        val (job, _) = findJobById(jobId) ?: return

        // The branch follows the saved state held in the list, not the isSwiped argument.
        if (job.jobState == JobStatus.SAVED) {
            analyticsEventsTracker.trackEvent(
                analyticsModelProvider.toggleEvent(isSwiped)
            )
        } else {
            eventLogsPostProviderUseCase.logForYouJobShortlisted(job)
        }
    }

    fun markJobShown(jobId: Long) {

        // Unlike findJobById, an unknown id is ignored here without logging an error.
        val job = jobs.firstOrNull { it.jobId == jobId } ?: return

        pendingShownJobs.add(job)

    }

    fun scheduleFlush() {
        // Flushes the pending jobs after a one-second delay
        coroutineScope.launch {
            delay(1000)
            flushShownJobs()
        }
    }

    fun onCleared() {
        flushShownJobs()
    }


    private fun flushShownJobs() {
        if (pendingShownJobs.isNotEmpty()) {
            // toList sends a copy, so the clear below does not empty the list that was logged.
            eventLogsPostProviderUseCase.logForYouJobsViewed(pendingShownJobs.toList())
            pendingShownJobs.clear()
        }
    }


    // Returns the job with its 1-based position in the list
    fun findJobById(jobId: Long): Pair<Job, Int>? {
        val index = jobs.indexOfFirst { it.jobId == jobId }

        return if (index != -1) {
            // The position is the index plus one: with jobs [A, B, C], B's id gives (B, 2), which
            // trackJobTapped passes to the job card event.
            jobs[index] to index + 1
        } else {
            Timber.e(IllegalStateException("Can't find actual job"))
            null
        }
    }

}
