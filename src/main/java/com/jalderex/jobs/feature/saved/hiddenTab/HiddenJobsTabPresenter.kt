/*
 * Supplies the hidden-jobs tab to the shared saved-jobs view model by pulling stored jobs and
 * paged results from the hidden-tab repository and mapping them through SavedJobsMapper. Unhiding
 * runs as one coroutine in viewModelScope: the action call, then a reload of stored jobs, then the
 * analytics event.
 */
package com.jalderex.jobs.feature.saved.hiddenTab

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionRepository
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.paging.LoadResult
import com.jalderex.jobs.feature.saved.SavedJobsViewModel
import com.jalderex.jobs.feature.saved.list.SavedJobsMapper
import com.jalderex.jobs.feature.saved.list.SavedListPlaceholder
import kotlinx.coroutines.launch

class HiddenJobsTabPresenter(
    private val hiddenJobsUseCase: HiddenTabRepository,
    private val userActionUseCase: JobActionRepository,
    private val jobPagesMapper: SavedJobsMapper,
    private val gA4EventProvider: AnalyticsTracker,
    private val analyticsEventsTracker: AnalyticsEventHandler,
) : SavedJobsViewModel() {

    override fun jobStatus() = JobStatus.HIDDEN

    override fun emptyItem() = SavedListPlaceholder()

    override suspend fun fetchStoredJobs(limit: Int) =
        jobPagesMapper.map(hiddenJobsUseCase.loadStoredJobs(limit))

    override suspend fun fetchPage(cursor: Int?): LoadResult =
        hiddenJobsUseCase.loadPage(cursor).load(mapper = { page ->
            jobPagesMapper.map(page.jobs.filterIsInstance<Job>())
        })

    fun unhideJob(jobId: Long) {
        viewModelScope.launch {
            userActionUseCase.unhideJob(jobId = jobId)
            // Runs only after the unhide call returns, because the calls in this coroutine are
            // sequential.
            reloadStoredJobs()
            // Sent last, so if the unhide call or the reload throws, no event is tracked.
            analyticsEventsTracker.trackEvent(gA4EventProvider.unhideJobEvent())
        }
    }
}
