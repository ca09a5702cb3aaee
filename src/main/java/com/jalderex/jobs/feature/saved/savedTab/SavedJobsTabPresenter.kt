/*
 * Supplies the saved-jobs tab on top of SavedJobsViewModel, reporting the SAVED status and loading
 * stored jobs and later pages from the saved-jobs repository as list items through the mapper.
 * Apply and remove actions run in viewModelScope. Applying looks the job up, logs an easy-apply
 * event and emits a state to open the application. Removing unsaves the job, reloads the list,
 * logs an unsave event and emits an effect.
 */
package com.jalderex.jobs.feature.saved.savedTab

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.application.ApplicationScreeningQuestions
import com.jalderex.jobs.feature.application.JobApplication
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionRepository
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.data.JobsRepository
import com.jalderex.jobs.feature.saved.SavedJobsViewModel
import com.jalderex.jobs.feature.saved.SavedJobsViewModel.SavedJobsState
import com.jalderex.jobs.feature.saved.list.SavedJobsMapper
import com.jalderex.jobs.feature.saved.list.SavedListLoading
import kotlinx.coroutines.launch

class SavedJobsTabPresenter(
    private val savedJobsUseCase: SavedJobsRepository,
    private val userActionUseCase: JobActionRepository,
    private val jobPagesMapper: SavedJobsMapper,
    private val gA4EventProvider: AnalyticsTracker,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val jobsRepository: JobsRepository

) : SavedJobsViewModel() {

    override fun jobStatus() = JobStatus.SAVED

    override suspend fun fetchStoredJobs(limit: Int) =
        jobPagesMapper.map(savedJobsUseCase.loadStoredJobs(limit))

    /**
     * Only entries that are Job instances are mapped, so any other entry type on the page is
     * dropped.
     */
    override suspend fun fetchPage(cursor: Int?) = savedJobsUseCase.loadPage(cursor).load { page ->
        jobPagesMapper.map(page.jobs.filterIsInstance<Job>())
    }

    override fun emptyItem() = SavedListLoading()

    /**
     * The event is tagged with the saved-jobs screen, the job-card component and the easy-apply
     * action. Its second argument is passed as null.
     */
    fun trackEasyApplyClick(job: Job) = analyticsEventsTracker.trackEvent(
        gA4EventProvider.applyNowEvent(
            job,
            null,
            AnalyticsScreen.SAVED_JOBS,
            AnalyticsComponent.JOB_CARD,
            AnalyticsAction.EASY_APPLY
        )
    )

    fun applyToSavedJob(jobId: Long) {
        viewModelScope.launch {
            // When getJob returns null, nothing is tracked and no state is sent.
            jobsRepository.getJob(jobId)?.run {
                trackEasyApplyClick(this)
                // The application is opened with no screening questions and records the saved-jobs
                // source.
                sendEvent(SavedJobsState.OpenSubmitApplication(
                    application = JobApplication(
                        job = this,
                        screeningQuestions = ApplicationScreeningQuestions.NoQuestions,
                    ),
                    source = UserCameToJobFrom.SavedJobs)
                )
            }
        }
    }

    fun removeSavedJob(jobId: Long) {
        viewModelScope.launch {
            userActionUseCase.unsaveJob(jobId)
            // The reload starts only after the unsave call returns. The analytics event and the
            // effect are sent only once the reload finishes.
            reloadStoredJobs()
            analyticsEventsTracker.trackEvent(gA4EventProvider.unsaveJobEvent())
            sendEvent(SavedJobsState.SavedJobEffects)
        }
    }
}
