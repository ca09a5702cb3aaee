/*
 * Backs the daily job recommendations screen: it keeps one State flow and one flow of one-shot
 * Action events in a StateEventHolder, and every change goes through the private updateState and
 * sendEvent extensions. On creation it checks connectivity once, starts collecting
 * recommendations, and runs the refresh that decides whether the relevance question appears. Card
 * gestures go to JobActionRepository for hide, unhide and unsave, to JobSavePresenter for saves,
 * and to DailyRecommendationsDelegate for analytics. The delegate also holds the latest Job list,
 * so a card's id can be turned back into its Job and list position.
 */
package com.jalderex.jobs.feature.dailyrecommendations.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.R
import com.jalderex.jobs.archkit.viewmodel.StateEventHolder
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.compose.common.jobcard.mapper.JobCardMapper
import com.jalderex.jobs.components.compose.common.jobcard.model.JobCardUI
import com.jalderex.jobs.components.compose.snackbar.model.SnackbarState
import com.jalderex.jobs.components.logging.domain.usecases.EventLogsUseCases
import com.jalderex.jobs.feature.dailyrecommendations.domain.RecommendationsAnalytics
import com.jalderex.jobs.feature.dailyrecommendations.domain.RecommendationsLoader
import com.jalderex.jobs.feature.dailyrecommendations.domain.RecommendationsRepository
import com.jalderex.jobs.feature.dailyrecommendations.presentation.delegate.DailyRecommendationsDelegate
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionRepository
import com.jalderex.jobs.feature.jobs.actions.presentation.JobActionHandler
import com.jalderex.jobs.feature.jobs.actions.presentation.JobSavePresenter
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.coroutines.handleFlowErrors
import com.jalderex.jobs.utils.coroutines.launchSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn

/**
 * The first four parameters are not kept as fields: they are only handed to the delegate and the
 * presenter. The injected coroutineScope goes only to the delegate, while this class launches its
 * own work in viewModelScope.
 */
class DailyRecommendationsViewModel(
    eventLogsPostProviderUseCase: EventLogsUseCases,
    analyticsModelProvider: RecommendationsAnalytics,
    analyticsEventsTracker: AnalyticsEventHandler,
    ga4EventProvider: AnalyticsTracker,
    private val dailyRecommendationsInteractor: RecommendationsRepository,
    private val jobRelevanceQuestionInteractor: RecommendationsLoader,
    private val userActionUseCase: JobActionRepository,
    private val jobCardUIMapper: JobCardMapper,
    private val connectivity: ConnectivityChecker,
    private val coroutineScope: CoroutineScope
) : JobActionHandler, ViewModel() {

    /**
     * loadRelevanceQuestion sets only Question or Empty. ThankYouMessage is set only by
     * showThankYouMessage, which returns the state to Empty four seconds later.
     */
    sealed interface RelevanceQuestionState {
        data object Empty : RelevanceQuestionState
        data object Question : RelevanceQuestionState
        data object ThankYouMessage : RelevanceQuestionState
    }

    /**
     * isLoading starts true and is cleared only when loadRelevanceQuestion's coroutine completes,
     * not when recommendations arrive. isError is raised only by a flow failure while jobsUI is
     * empty.
     */
    data class State(
        val isLoading: Boolean,
        val isError: Boolean,
        val isEmpty: Boolean,
        val jobsUI: List<JobCardUI>,
        val jobRelevanceQuestion: RelevanceQuestionState,
    )

    /**
     * One-shot events read through getEventFlow. GoToDetails carries the list position that the
     * delegate reports for the job.
     */
    sealed interface Action {
        data object GoToSearch : Action
        data class GoToDetails(val id: Long, val position: Int) : Action
        data class ShowSnackbar(val snackbarState: SnackbarState) : Action
    }

    /**
     * Starts in the loading state with no cards and no question.
     */
    private val viewModelState = StateEventHolder<State, Action>(
        State(
            isLoading = true,
            isError = false,
            isEmpty = false,
            jobsUI = listOf(),
            jobRelevanceQuestion = RelevanceQuestionState.Empty
        )
    )

    private val delegate =
        DailyRecommendationsDelegate(
            eventLogsPostProviderUseCase = eventLogsPostProviderUseCase,
            analyticsModelProvider = analyticsModelProvider,
            analyticsEventsTracker = analyticsEventsTracker,
            ga4EventProvider = ga4EventProvider,
            coroutineScope = coroutineScope
        )

    private val jobActionsPresenter = JobSavePresenter(
        userActionUseCase = userActionUseCase,
        screenCategory = AnalyticsScreen.DAILY_RECOMMENDATIONS,
        analyticsEventsTracker = analyticsEventsTracker,
        ga4EventProvider = ga4EventProvider
    )

    /**
     * Property initializers and init blocks run in declaration order, so viewModelState, delegate
     * and jobActionsPresenter must stay declared above this block, which already uses all three.
     */
    init {
        // Connectivity is checked only here, once, so losing the connection later sends no
        // snackbar from this class.
        showOfflineSnackbarIfNeeded()
        loadRecommendations()
        loadRelevanceQuestion()
    }

    private fun showOfflineSnackbarIfNeeded() {
        if (connectivity.currentState() == ConnectivityState.Lost) {
            viewModelScope.sendEvent(
                Action.ShowSnackbar(
                    SnackbarState.createNoInternetConnection())
            )
        }
    }

    /**
     * Resumes the presenter's pending save in viewModelScope. The public extension below lets a
     * caller pass a different scope instead.
     */
    fun resumePendingSave() {
        viewModelScope.bindJobActionsScope()
    }

    fun CoroutineScope.bindJobActionsScope() = jobActionsPresenter.resumePendingSave(this)

    fun clearJobActions() = jobActionsPresenter.clearPendingSaveJob()

    fun getEventFlow(): Flow<Action> = viewModelState.events

    fun getStateFlow(): StateFlow<State> = viewModelState.state

    /**
     * loadRecommendations calls this on every emission before the cards are mapped, so id lookups
     * match the cards on screen.
     */
    fun setJobs(list: List<Job>) {
        delegate.jobs = list
    }

    fun logRelevanceYes() = delegate.logRelevanceYes()

    fun logRelevanceNo() = delegate.logRelevanceNo()

    fun logJobHidden(id: Long) = delegate.logJobHidden(id)

    fun trackJobTapped(jobId: Long) = delegate.trackJobTapped(jobId)

    fun logSaveToggled(
        jobId: Long,
        isSwiped: Boolean
    ) = delegate.logSaveToggled(
        jobId,
        isSwiped
    )

    /**
     * Returns null when the id is not in the delegate's current list. Callers then skip navigation
     * or saving.
     */
    fun getJobAndPosition(jobId: Long) = delegate.findJobById(jobId)

    /**
     * The tap is tracked even when the job can't be found and no navigation event is sent.
     */
    fun onJobClicked(jobCardUI: JobCardUI) {
        val jobId = jobCardUI.jobId
        trackJobTapped(jobId)
        getJobAndPosition(jobId)?.let { viewModelScope.sendEvent(Action.GoToDetails(jobId, it.second)) }
    }

    fun onJobListItemShown(jobId: Long) = delegate.markJobShown(jobId)

    fun onListScrollStopped() = delegate.scheduleFlush()

    fun onJobListShown() = trackScreenView()

    /**
     * The screen view is tracked before navigating away to search.
     */
    fun onGoToSearchCLicked() {
        trackScreenView()
        viewModelScope.sendEvent(Action.GoToSearch)
    }

    fun onHeartIconClicked(jobCardUI: JobCardUI) {
        updateJobSaved(jobCardUI = jobCardUI, isSwiped = false)
    }

    /**
     * Both answers log first and then run the same thank-you sequence.
     */
    fun onJobRelevanceQuestionYesClicked() {
        logRelevanceYes()
        showThankYouMessage()
    }

    fun onJobRelevanceQuestionNoClicked() {
        logRelevanceNo()
        showThankYouMessage()
    }

    fun onJobSwipedRight(jobCardUI: JobCardUI) {
        updateJobSaved(
            jobCardUI = jobCardUI,
            isSwiped = true
        )
    }

    fun onJobSwipedLeft(jobCardUI: JobCardUI) {
        // The hide is logged before the repository call, so it is logged even if that
        // call fails.
        logJobHidden(jobCardUI.jobId)
        // If hideJob throws, the rest of the block is skipped and no undo snackbar is sent,
        // although the hide was already logged.
        viewModelScope.launchSafely {
            userActionUseCase.hideJob(jobCardUI.jobId)
            // The undo button reverses the hide through unhideJob, which launches its own
            // coroutine in viewModelScope.
            val snackbarState = SnackbarState.createSuccessWithAction(
                R.string.jobHidden,
                actionButtonRes = R.string.undo,
                descriptionText = jobCardUI.title,
                onActionButtonClick = {
                    unhideJob(jobCardUI.jobId)
                }
            )
            sendEvent(Action.ShowSnackbar(snackbarState))
        }
    }

    private fun trackScreenView() {
        delegate.trackScreenView()
    }

    /**
     * The collection runs in viewModelScope until the view model is cleared, and each emission
     * replaces jobsUI as a whole. For example, a list of 3 jobs gives isEmpty false and 3 cards,
     * and a later empty list gives isEmpty true and no cards.
     */
    private fun loadRecommendations() {
        dailyRecommendationsInteractor
            .observeRecommendations()
            .handleFlowErrors(
                errorHandler = {
                    viewModelScope.updateState {
                        // With 3 cards showing, a failure sets isError false and leaves the cards
                        // in place. With no cards, it sets isError true.
                        it.copy(isError = it.jobsUI.isEmpty())
                    }
                },
                action = { jobs ->
                    setJobs(jobs)
                    viewModelScope.updateState {
                        it.copy(
                            isEmpty = jobs.isEmpty(),
                            jobsUI = jobs.map { job -> jobCardUIMapper.toJobCardModel(job) }
                        )
                    }
                },
            )
            .launchIn(viewModelScope)
    }

    private fun loadRelevanceQuestion() {
        viewModelScope.launchSafely {
            updateState {
                it.copy(isLoading = true)
            }
            // The order matters: update() runs before the question check and clearNewRecommendations() runs after
            // it. The question state is written once, at the end, so a failure part-way leaves the
            // previous question state unchanged.
            dailyRecommendationsInteractor.update()

            // load() returning true shows the question. False, or a throw before this point,
            // leaves the question as it was.
            val jobRelevanceQuestion = if (jobRelevanceQuestionInteractor.load()) {
                RelevanceQuestionState.Question
            } else {
                RelevanceQuestionState.Empty
            }
            dailyRecommendationsInteractor.clearNewRecommendations()
            updateState {
                it.copy(jobRelevanceQuestion = jobRelevanceQuestion)
            }
        }.invokeOnCompletion {
            viewModelScope.updateState {
                it.copy(isLoading = false)
            }
        }
    }

    /**
     * reload runs first, so if it throws, the state is not touched. Answering twice within four
     * seconds starts two coroutines, and the first one's reset to Empty cuts the second message
     * short.
     */
    private fun showThankYouMessage() {
        viewModelScope.launchSafely {
            jobRelevanceQuestionInteractor.reload()
            updateState {
                it.copy(jobRelevanceQuestion = RelevanceQuestionState.ThankYouMessage)
            }
            // The thank-you message stays visible for four seconds
            delay(4000)
            updateState {
                it.copy(jobRelevanceQuestion = RelevanceQuestionState.Empty)
            }
        }
    }

    /**
     * Exposes the presenter's flow of pending save actions.
     */
    fun getJobActionEvents() =
        jobActionsPresenter.getPendingActionFlow()
    override fun saveJob(
        scope: CoroutineScope,
        job: Job,
        isSwiped: Boolean,
        searchDetails: SearchDetails?,
        onSuccess: (suspend () -> Unit)?
    ) {
        // Handed on to the presenter with the caller's scope, so the save runs in that scope.
        jobActionsPresenter.saveJob(scope, job, isSwiped, searchDetails, onSuccess)
    }

    private fun updateJobSaved(jobCardUI: JobCardUI, isSwiped: Boolean) {
        viewModelScope.launchSafely {
            // Cards that are not saved go through the presenter, logged once the save succeeds.
            // Saved cards are unsaved, logged and show the unsave message directly.
            if (jobCardUI.jobState != JobStatus.SAVED) {
                // If the job is missing from the delegate's list, nothing is saved or logged.
                getJobAndPosition(jobCardUI.jobId)?.let { pair ->
                    saveJob(
                        scope = viewModelScope,
                        job = pair.first,
                        isSwiped = isSwiped,
                        onSuccess = {
                            logSaveToggled(jobCardUI.jobId, isSwiped)
                        },
                    )
                }
            } else {
                // If unsaveJob throws, the log and the snackbar are both skipped.
                userActionUseCase.unsaveJob(jobCardUI.jobId)
                logSaveToggled(jobCardUI.jobId, isSwiped)
                sendEvent(Action.ShowSnackbar(SnackbarState.createSuccess(R.string.unSaveJobActionSuccessMessage)))
            }
        }
    }

    private fun unhideJob(jobId: Long) {
        viewModelScope.launchSafely {
            userActionUseCase.unhideJob(jobId)
        }
    }

    /**
     * Both extensions pass the receiver scope to viewModelState. Code inside launchSafely uses
     * that coroutine's scope, and other callers use viewModelScope.
     */
    private fun CoroutineScope.sendEvent(event: Action) = viewModelState.sendEvent(this, event)

    private fun CoroutineScope.updateState(block: (State) -> State) =
        viewModelState.updateState(this, block)
}
