package com.jalderex.jobs.feature.jobs.result

import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsConsent
import com.jalderex.jobs.components.analytics.AnalyticsEventType
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.logging.domain.usecases.EventLogsUseCases
import com.jalderex.jobs.feature.filters.presentation.all.DialogFilterType
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobsRepository
import com.jalderex.jobs.feature.jobs.paging.LoadResult
import com.jalderex.jobs.feature.jobs.result.analytics.JobClickAnalytics
import com.jalderex.jobs.feature.jobs.result.analytics.SearchResultsAnalytics
import com.jalderex.jobs.feature.jobs.result.ui.salary.ExpandState
import com.jalderex.jobs.feature.search.entity.SearchDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class JobsListAnalytics(
    private val eventLogsPostProviderUseCase: EventLogsUseCases,
    private val jobsRepository: JobsRepository,
    private val ga4EventProvider: AnalyticsTracker,
    private val analyticsPropertiesSetter: AnalyticsConsent,
    private val coroutineScope: CoroutineScope,
    private val analyticsEventsTracker: AnalyticsEventHandler
) {
    /**
     * Job IDs queued by [queueShownJob], waiting for [flushShownJobs].
     */
    private val pendingShownJobIds = mutableSetOf<Long>()

    /**
     * Takes all IDs queued in [pendingShownJobIds] and clears the queue, then on
     * [coroutineScope] looks the jobs up in [jobsRepository] and logs the ones found.
     */
    fun flushShownJobs() {
        // Returning early avoids launching a coroutine when nothing is queued.
        if (pendingShownJobIds.isEmpty()) return

        // Snapshot the IDs so the set can be cleared now and refilled while the coroutine runs.
        // The coroutine never reads the live set. IDs queued after this point wait for the next
        // flush.
        val ids = pendingShownJobIds.toSet()
        // Cleared before the lookups run, so IDs whose lookup fails or throws are not re-queued.
        pendingShownJobIds.clear()

        coroutineScope.launch {
            // IDs for which getJob returns null are dropped. With ids {1, 2, 3} and 2 missing,
            // only two jobs are logged.
            val shownJobs = ids.mapNotNull { id -> jobsRepository.getJob(id) }
            // Nothing is logged when none of the IDs resolve.
            if (shownJobs.isNotEmpty()) eventLogsPostProviderUseCase.logJobsViewed(shownJobs)
        }
    }

    /**
     * Tracks a [AnalyticsEventType.TAP] on [AnalyticsAction.CLEAR_ALL].
     */
    fun trackClearAll() = analyticsEventsTracker.trackEvent(
        ga4EventProvider.filtersEvent(AnalyticsEventType.TAP, AnalyticsAction.CLEAR_ALL, AnalyticsComponent.SEARCH_FILTER, null)
    )

    fun trackCreateJobAlert() = analyticsEventsTracker.trackEvent(ga4EventProvider.searchResultsCreateJobAlertEvent())

    fun trackEditJobAlert() = analyticsEventsTracker.trackEvent(
        ga4EventProvider.filtersEvent(AnalyticsEventType.TAP, AnalyticsAction.EDIT_JOB_ALERT, AnalyticsComponent.JOB_ALERT, null)
    )

    fun trackEarlyBirdToggle(isActive: Boolean) = analyticsEventsTracker.trackEvent(
        ga4EventProvider.earlyBirdEvent(isActive)
    )

    /**
     * Tracks an Easy Apply tap on a job card in the search results,
     * together with the search that produced the job.
     *
     * @param job the job that was tapped;
     * @param currentSearch the [SearchDetails] that produced this result.
     */
    fun trackEasyApply(job: Job, currentSearch: SearchDetails) = analyticsEventsTracker.trackEvent(
        ga4EventProvider.applyNowEvent(
            job,
            currentSearch,
            AnalyticsScreen.SEARCH_RESULTS,
            AnalyticsComponent.JOB_CARD,
            AnalyticsAction.EASY_APPLY
        )
    )

    fun trackSuggestedActionActivation() = analyticsEventsTracker.trackEvent(ga4EventProvider.suggestedActionActivationEvent())

    fun trackFilterDialog(dialogFilterType: DialogFilterType) = analyticsEventsTracker.trackEvent(
        ga4EventProvider.searchRailFilterEvent(dialogFilterType)
    )

    fun trackSalaryFilter(state: ExpandState)
            = analyticsEventsTracker.trackEvent(ga4EventProvider.averageSalaryEvent(state))

    fun trackSearchBarTap() = analyticsEventsTracker.trackEvent(
        ga4EventProvider.searchBarEvent(
            AnalyticsScreen.SEARCH_RESULTS,
        ),
    )

    /**
     * Looks the job up in [jobsRepository] and tracks the selection event built by
     * [JobClickAnalytics]; logs an error if the job is not stored locally.
     */
    fun logSelectedJob(jobId: Long, currentSearch: SearchDetails, positionInSearch: Int?) {
        coroutineScope.launch {
            // A null result is only reported to Timber, so no tracking event is sent and nothing
            // is thrown.
            jobsRepository.getJob(jobId)?.let {
                analyticsEventsTracker.trackEvent(
                    JobClickAnalytics.buildJobClickEvent(it, currentSearch, positionInSearch)
                )
            } ?: Timber.e(
                IllegalStateException("Can't log selected job, because this job is not in the local DB!")
            )
        }
    }

    /**
     * Looks the job up in [jobsRepository], logs it through [eventLogsPostProviderUseCase]
     * and tracks the hide event; logs an error if the job is not stored locally.
     */
    fun trackJobHidden(jobId: Long) {
        coroutineScope.launch {
            // Both logSearchResultJobHidden and searchResultsHideJobEvent run only for a found job. A missing job gets
            // the same Timber error path as logSelectedJob.
            jobsRepository.getJob(jobId)?.let {
                eventLogsPostProviderUseCase.logSearchResultJobHidden(it)
                analyticsEventsTracker.trackEvent(ga4EventProvider.searchResultsHideJobEvent(it))
            } ?: Timber.e(
                IllegalStateException("Can't log hide job, because this job is not in the local DB!")
            )
        }
    }

    /**
     * Tracks the search results event for a loaded page.
     *
     * @param result the loaded page containing the total result count to include in the event.
     */
    fun trackJobsLoaded(result: LoadResult.Page, currentSearch: SearchDetails, generatedQueryId: String) {
        // One event is sent per call. Each loaded page therefore produces its own event carrying
        // the same totalCount.
        analyticsEventsTracker.trackEvent(
            SearchResultsAnalytics.buildSearchResultsEvent(
                result.totalJobsCount,
                currentSearch,
                generatedQueryId
            )
        )
    }

    /**
     * Queues [jobId] for the next [flushShownJobs]. Queuing the same id twice
     * has no effect because the backing collection is a set.
     */
    fun queueShownJob(jobId: Long) {
        pendingShownJobIds.add(jobId)
    }

    /**
     * Flushes the queued job IDs.
     */
    fun onStop() = flushShownJobs()
}
