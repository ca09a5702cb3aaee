/*
 * Turns job interactions into event-log requests and posts them through EventLogsDataSource. Each
 * public log method picks a fixed EventType and EventScreen pair and hands its job or jobs to
 * sendEventLogs. sendEventLogs builds one EventLogsRequestDomainModel inside a coroutine on the
 * injected scope and posts it as a one-element list. Single-job methods wrap their job in a list,
 * so every event takes that one request path.
 */
package com.jalderex.jobs.components.logging.domain.usecases

import com.jalderex.jobs.components.logging.data.EventLogsDataSource
import com.jalderex.jobs.components.logging.domain.model.EventLogsJobIdDomainModel
import com.jalderex.jobs.components.logging.domain.model.EventLogsRequestDomainModel
import com.jalderex.jobs.components.logging.domain.model.EventScreen
import com.jalderex.jobs.components.logging.domain.model.EventType
import com.jalderex.jobs.feature.jobs.data.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each log call is fire-and-forget. It launches on the injected scope and returns at once, so a
 * failure in postLogs surfaces in that scope, never to the caller.
 */
class LogJobEventsUseCase(
    private val eventLogsPostRepository: EventLogsDataSource,
    private val coroutineScope: CoroutineScope,
) : EventLogsUseCases {

    override fun logJobViewed(job: Job) {
        sendEventLogs(
            jobs = listOf(job),
            type = EventType.JOB_VIEW,
            screen = EventScreen.JOB_DETAILS
        )
    }

    override fun logSearchResultJobHidden(job: Job) {
        sendEventLogs(
            jobs = listOf(job),
            type = EventType.HIDE_JOB,
            screen = EventScreen.SEARCH_RESULTS
        )
    }

    /**
     * Impressions go out as one request for the whole batch, so all listed jobs share one queryId
     * and one type. An empty list still posts a request with no job ids.
     */
    override fun logJobsViewed(jobs: List<Job>) {
        sendEventLogs(
            jobs = jobs,
            type = EventType.IMPRESSION,
            screen = EventScreen.SEARCH_RESULTS
        )
    }

    override fun logJobAppliedInternal(job: Job) {
        sendEventLogs(
            jobs = listOf(job),
            type = EventType.APPLIED_INTERNAL,
            screen = EventScreen.APP_CONFIRMATION
        )
    }

    override fun logJobDetailsViewed(job: Job) {
        sendEventLogs(
            jobs = listOf(job),
            type = EventType.JOB_VIEW,
            screen = EventScreen.JOB_DETAILS
        )
    }

    override fun logForYouJobShortlisted(job: Job) {
        sendEventLogs(
            jobs = listOf(job),
            type = EventType.SHORTLIST,
            screen = EventScreen.FOR_YOU
        )
    }

    override fun logForYouJobsViewed(jobs: List<Job>) {
        sendEventLogs(
            jobs = jobs,
            type = EventType.IMPRESSION,
            screen = EventScreen.FOR_YOU
        )
    }

    override fun logForYouJobHidden(job: Job) {
        sendEventLogs(
            jobs = listOf(job),
            type = EventType.HIDE_JOB,
            screen = EventScreen.FOR_YOU
        )
    }

    override fun logForYouJobsTappedNotRelevant(jobs: List<Job>) {
        sendEventLogs(
            jobs = jobs,
            type = EventType.TAPPED_NOT_RELEVANT,
            screen = EventScreen.FOR_YOU
        )
    }

    override fun logJobDetailsShortlisted(job: Job) {
        sendEventLogs(
            jobs = listOf(job),
            type = EventType.SHORTLIST,
            screen = EventScreen.JOB_DETAILS
        )
    }

    override fun logForYouJobsTappedRelevant(jobs: List<Job>) {
        sendEventLogs(
            jobs = jobs,
            type = EventType.TAPPED_RELEVANT,
            screen = EventScreen.FOR_YOU
        )
    }

    override fun logJobAppliedExternal(job: Job) {
        sendEventLogs(
            jobs = listOf(job),
            type = EventType.APPLIED_EXTERNAL,
            screen = EventScreen.APP_CONFIRMATION
        )
    }

    /**
     * A missing rank is sent as 0, so a job without a rank and a job ranked 0 look the same in the
     * log.
     */
    private fun Job.toLogJobEntry(): EventLogsJobIdDomainModel {
        return EventLogsJobIdDomainModel(
            jobId,
            rank ?: 0,
        )
    }

    /**
     * Takes the queryId of the first job that has one, not of the first job. For queryIds null,
     * "q1", "q2" the result is "q1". If no job has a queryId, or the list is empty, an empty
     * string is sent.
     */
    private fun List<Job>.findFirstQueryId(): String {
        return find { it.queryId != null }?.queryId ?: ""
    }

    private fun sendEventLogs(jobs: List<Job>, type: EventType, screen: EventScreen) {
        coroutineScope.launch {
            // The mapping runs inside the launched coroutine, so its cost and any exception belong
            // to that coroutine, not to the caller.
            val eventLogsRequestDomainModel = EventLogsRequestDomainModel(
                queryId = jobs.findFirstQueryId(),
                jobIds = jobs.map { it.toLogJobEntry() },
                type = type,
                eventLogsScreenName = screen
            )
            // Each call posts exactly one request, wrapped in a list because postLogs takes a
            // list.
            eventLogsPostRepository.postLogs(listOf(eventLogsRequestDomainModel))
        }
    }
}
