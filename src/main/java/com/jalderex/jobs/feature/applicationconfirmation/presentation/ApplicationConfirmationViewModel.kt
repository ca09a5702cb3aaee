/*
 * Backs the screen shown after a job application. It loads recommended jobs into an observable
 * State and sends one-shot navigation and error Actions through a channel. The first read of
 * stateFlow starts two coroutines: one runs the review prompt, and the other resolves search
 * details from the entry source and then collects recommendation results. The jobs from the last
 * loaded result are kept so that clicks on list view objects can be matched back to full Job
 * objects for saving and click tracking, with the resolved search details attached.
 */
package com.jalderex.jobs.feature.applicationconfirmation.presentation

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.feature.application.ApplicationIdProvider
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.applicationconfirmation.data.repositories.ConfirmationRepository
import com.jalderex.jobs.feature.applicationconfirmation.data.repositories.RecommendationsResult.RecommendationsError
import com.jalderex.jobs.feature.applicationconfirmation.data.repositories.RecommendationsResult.RecommendationsSuccess
import com.jalderex.jobs.feature.feedback.review.ReviewDataSource
import com.jalderex.jobs.feature.jobs.JobsRepository
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionRepository
import com.jalderex.jobs.feature.jobs.actions.presentation.JobActionHandler
import com.jalderex.jobs.feature.jobs.actions.presentation.JobSavePresenter
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.result.ui.list.viewobjects.JobListViewObject
import com.jalderex.jobs.feature.jobs.result.ui.mapper.JobViewObjectMapper
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * An empty externalJobLink means no external link is opened.
 */
class ApplicationConfirmationViewModel(
    private val jobId: Long,
    private val userCameToJobFrom: UserCameToJobFrom,
    private val externalJobLink: String,
    private val recommendedJobsRepository: ConfirmationRepository,
    private val userActionUseCase: JobActionRepository,
    private val askUserForReviewUseCase: ReviewDataSource,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker,
    private val jobSearchUseCase: JobsRepository,
    private val jobListViewObjectMapper: JobViewObjectMapper
) : BaseViewModel(), JobActionHandler {

    /**
     * One-shot events delivered through eventChannel; NetworkError and SomethingWentWrongError are
     * sent alongside the matching error ViewState.
     */
    sealed class Action {
        data object GoBack : Action()
        data object GoToSearch : Action()
        data object NetworkError : Action()
        data object SomethingWentWrongError : Action()
        data class OpenJobDetails(
            val jobId: Long,
            val source: UserCameToJobFrom
        ) : Action()
        data class OpenExternalJobLink(val externalJobLink: String) : Action()
    }

    /**
     * Built once with this screen's analytics constant; the saveJob override forwards every save
     * to it.
     */
    private val actionsPresenter = JobSavePresenter(
        userActionUseCase,
        AnalyticsScreen.APPLICATION_CONFIRMATION,
        analyticsEventsTracker,
        ga4EventProvider
    )
    /**
     * Replaced on each Loaded result and used to find a clicked job by id; Empty and error results
     * leave it unchanged.
     */
    private var jobs: List<Job> = emptyList()
    /**
     * Stays null until loadSearchParams finishes, so clicks handled before that attach no search
     * details.
     */
    private var searchParams: SearchDetails? = null

    data class State(
        val stateList: ViewState,
        val recommendedJobsTitle: UiText
    ) {
        companion object {

            /**
             * The state starts as Loading with the similar-jobs title; the updates in this class
             * copy only stateList, so the title keeps this value.
             */
            fun createInitialState() = State(
                stateList = ViewState.Loading,
                recommendedJobsTitle = UiText.fromResource(R.string.similarJobs)
            )
        }
    }

    sealed class ViewState {
        object Loading : ViewState()
        object Empty : ViewState()
        data class Ready(val recommendedList: List<JobListViewObject>) : ViewState()
        object SomethingWentWrong : ViewState()
        object NetworkErrorState : ViewState()
    }

    private val state = MutableStateFlow(State.createInitialState())

    // The first read of the state starts the initial loads.
    val stateFlow: Flow<State> by lazy {
        startInitialLoads()

        state.asStateFlow()
    }

    /**
     * Created with no buffer, so each send suspends until the UI receives it; every sender
     * therefore launches its own coroutine rather than blocking the caller.
     */
    private val eventChannel = Channel<Action>()

    // The first read of the events queues the external job link, if there is one.
    val events: ReceiveChannel<Action> by lazy {
        openExternalJobLink()
        eventChannel
    }

    /**
     * The event is only queued when the link is non-empty, and it waits in the channel until the
     * collector receives it.
     */
    private fun openExternalJobLink() {
        if (externalJobLink.isNotEmpty()) {
            viewModelScope.launch {
                eventChannel.send(Action.OpenExternalJobLink(externalJobLink))
            }
        }
    }

    private fun startInitialLoads() {
        // The review prompt runs in its own coroutine so that it cannot delay the recommendations.
        viewModelScope.launch {
            askUserForReviewUseCase.load().let {
                askUserForReviewUseCase.askForReviewIfDue(it)
            }
        }

        viewModelScope.launch {
            // Search details are resolved before recommendations arrive, so by the time any job is
            // listed and clickable, searchParams already holds its final value.
            loadSearchParams()
            loadRecommendedJobs()
        }
    }

    private suspend fun loadSearchParams() {
        // Stays null unless the source implements ApplicationIdProvider and has a non-null
        // search id.
        searchParams = (userCameToJobFrom as? ApplicationIdProvider)?.searchId?.let {
            jobSearchUseCase.findSearch(it)
        }
    }

    private suspend fun loadRecommendedJobs() {
        // Resets the list to Loading before collecting, so the UI shows a spinner while the first
        // result is pending.
        state.value = state.value.copy(stateList = ViewState.Loading)

        recommendedJobsRepository.fetchRecommendedJobs(jobId)
            .collect { result ->
                val actualState = state.value

                val viewState = when (result) {
                    // Each error both sends a one-shot event, such as a message, and sets a
                    // persistent error state for the list.
                    RecommendationsError.NetworkError -> {
                        sendNetworkError()
                        ViewState.NetworkErrorState
                    }

                    RecommendationsError.ApiError -> {
                        sendSomethingWentWrongError()
                        ViewState.SomethingWentWrong
                    }

                    is RecommendationsSuccess.Loaded -> {
                        // The raw jobs are stored next to the mapped view objects; the mapping
                        // turns off the early-bird status and the easy-apply button for this list.
                        jobs = result.recommendedJobs
                        ViewState.Ready(
                            recommendedList = result.recommendedJobs.map {
                                jobListViewObjectMapper.map(
                                    job = it,
                                    withEarlyBirdStatus = false,
                                    showEasyApplyButton = false
                                )
                            }
                        )
                    }
                    RecommendationsSuccess.Empty -> {
                        ViewState.Empty
                    }
                }

                state.value = actualState.copy(stateList = viewState)
            }
    }

    /**
     * Returns the job and its 1-based list position, for example index 0 gives position 1; an
     * unknown id logs an error and returns null.
     */
    private fun findJobWithPosition(jobId: Long): Pair<Job, Int>? {
        val index = jobs.indexOfFirst { it.jobId == jobId }
        return if (index != -1) {
            Pair(jobs[index], index + 1)
        } else {
            Timber.e(IllegalStateException("Can't find actual job"))
            null
        }
    }

    fun onJobHeartClicked(
        jobListViewObject: JobListViewObject
    ) {
        viewModelScope.launch {
            // An already saved job is unsaved by id alone, so no lookup is needed; otherwise the
            // full Job is looked up, and the save is skipped if it is not in the current list.
            if (jobListViewObject.jobState == JobStatus.SAVED) {
                userActionUseCase.unsaveJob(jobListViewObject.id)
            } else {
                val jobWithPosition = findJobWithPosition(jobListViewObject.id)
                if (jobWithPosition != null) {
                    val (job, _) = jobWithPosition
                    // isSwiped is false because the save comes from the heart button, not a swipe.
                    saveJob(viewModelScope, job, false, searchParams)
                }
            }
        }
    }

    fun openJobDetails(jobListViewObject: JobListViewObject) {
        // Click tracking happens only when the job is found in the current list, but navigation
        // below happens either way.
        val jobWithPosition = findJobWithPosition(jobListViewObject.id)
        if (jobWithPosition != null) {
            val (job, position) = jobWithPosition
            analyticsEventsTracker.trackEvent(
                JobClickEventFactory.createJobClickEvent(
                    job = job,
                    searchDetails = searchParams,
                    position = position,
                )
            )
        }

        viewModelScope.launch {
            eventChannel.send(
                Action.OpenJobDetails(
                    jobId = jobListViewObject.id,
                    source = UserCameToJobFrom.RecommendedJobList(
                        searchId = (userCameToJobFrom as? ApplicationIdProvider)?.searchId
                    )
                )
            )
        }
    }

    /**
     * Like the other senders, this launches a coroutine because the channel has no buffer.
     */
    fun sendGoBack() {
        viewModelScope.launch {
            eventChannel.send(Action.GoBack)
        }
    }

    fun sendGoToSearch() {
        viewModelScope.launch {
            eventChannel.send(Action.GoToSearch)
        }
    }

    private fun sendNetworkError() {
        viewModelScope.launch {
            eventChannel.send(Action.NetworkError)
        }
    }

    /**
     * Sent together with ViewState.SomethingWentWrong when the recommendations request fails with
     * an API error.
     */
    private fun sendSomethingWentWrongError() {
        viewModelScope.launch {
            eventChannel.send(Action.SomethingWentWrongError)
        }
    }

    /**
     * Also called from onJobHeartClicked with viewModelScope and the search details loaded at
     * startup.
     */
    override fun saveJob(
        scope: CoroutineScope,
        job: Job,
        isSwiped: Boolean,
        searchDetails: SearchDetails?,
        onSuccess: (suspend () -> Unit)?
    ) {
        // The scope is passed through explicitly, so the presenter's work runs in the caller's
        // scope and not in one of its own.
        actionsPresenter.saveJob(scope, job, isSwiped, searchDetails, onSuccess)
    }
}
