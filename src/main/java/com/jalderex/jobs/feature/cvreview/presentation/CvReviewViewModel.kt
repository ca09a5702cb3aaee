/*
 * Drives the CV review prompt by turning the user profile state, the CV review status and whether
 * a throttled enable request is running into one CvReviewState. Reading uiState for the first time
 * starts the collection. Taps on enable go through LeadingThrottle. Its outcome is either stored
 * as a flag in CvReviewPreferences or sent as a ConnectivityAction on the events channel. The same
 * channel carries the privacy policy result. The enabled flag is set to false again on dismiss and
 * when the view model is cleared.
 */
package com.jalderex.jobs.feature.cvreview.presentation

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.store.StoreResult
import com.jalderex.jobs.components.throttling.LeadingThrottle
import com.jalderex.jobs.feature.cvreview.data.EnableCvReviewResult
import com.jalderex.jobs.feature.cvreview.domain.usecases.CvReviewFetchUseCase
import com.jalderex.jobs.feature.cvreview.domain.usecases.CvReviewPreferences
import com.jalderex.jobs.feature.cvreview.domain.usecases.CvReviewSaveUseCase
import com.jalderex.jobs.feature.cvreview.domain.usecases.CvReviewStatusRequest
import com.jalderex.jobs.feature.cvreview.domain.usecases.CvReviewStatusState
import com.jalderex.jobs.feature.profile.storage.CvReview
import com.jalderex.jobs.feature.profile.userprofile.ProfileFetchResult
import com.jalderex.jobs.feature.profile.userprofile.UserProfileStateHolder
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class CvReviewViewModel(
    private val cvReviewInputState: CvReviewInputState,
    private val invalidateUserProfileStatus: UserProfileStateHolder,
    private val enableCvReviewUseCase: CvReviewFetchUseCase,
    private val getCvReviewUseCase: CvReviewSaveUseCase,
    private val cvReviewPreferences: CvReviewPreferences,
    private val connectivity: ConnectivityChecker
) : BaseViewModel() {

    /**
     * Stays Error until the combined collection in refreshSuspend emits, since combine waits for a
     * first value from each of its three sources.
     */
    private val stateFlow = MutableStateFlow<CvReviewState>(CvReviewState.Error)

    /**
     * Lazy, so the first read launches the refresh once. Later reads return the same read-only
     * view without starting another collection.
     */
    val uiState: Flow<CvReviewState> by lazy {
        launchRefresh()
        stateFlow.asStateFlow()
    }

    /**
     * A network failure sends Reconnected and an HTTP failure sends Unknown, each to the events
     * channel. Success marks the review enabled. The throttler's flow is used as the in-progress
     * flag when the state is combined.
     */
    private val throttler = LeadingThrottle(
        viewModelScope
    ) {
        when (val result = enableCvReviewUseCase.execute()) {
            EnableCvReviewResult.Failure.NetworkError -> {
                actionChannel.send(ConnectivityAction.Reconnected)
            }

            EnableCvReviewResult.Failure.HttpError -> actionChannel.send(ConnectivityAction.Unknown)
            EnableCvReviewResult.Success -> cvReviewPreferences.setReviewEnabled(true)
        }
    }

    /**
     * Created with default capacity, so send suspends until a collector of events receives the
     * action.
     */
    private val actionChannel = Channel<ConnectivityAction>()
    val events: ReceiveChannel<ConnectivityAction> = actionChannel

    override fun onCleared() {
        super.onCleared()
        // Runs whether or not an enable request succeeded, so the flag never outlives this view
        // model.
        cvReviewPreferences.setReviewEnabled(false)
    }

    /**
     * Cancels any pending throttled call before resetting the flags, so a late Success cannot set
     * enabled back to true.
     */
    fun dismiss() {
        throttler.cancel()
        cvReviewPreferences.setReviewDismissed(true)
        cvReviewPreferences.setReviewEnabled(false)
    }

    fun runThrottled() {
        throttler.run()
    }

    fun onPrivacyPolicyClicked() {
        viewModelScope.launch {
            // Exhaustive over both connectivity states, and the mapping of each state to an action
            // is described on ConnectivityAction.
            val action = when (connectivity.currentState()) {
                ConnectivityState.Available -> ConnectivityAction.Disconnected
                ConnectivityState.Lost -> ConnectivityAction.Reconnected
            }
            actionChannel.send(action)
        }
    }

    private fun launchRefresh() {
        viewModelScope.launch {
            refreshSuspend()
        }
    }

    /**
     * Suspends while it collects, and returns only if every combined flow completes.
     */
    suspend fun refreshSuspend() {
        val profileStatus = invalidateUserProfileStatus.observeState()
        val cvRequestStatus = getCvReviewUseCase.execute(
            when (cvReviewInputState) {
                CvReviewInputState.Applications -> CvReviewStatusRequest.Uncached
                CvReviewInputState.Profile -> CvReviewStatusRequest.Cached()
            }
        )

        combine(
            profileStatus,
            cvRequestStatus,
            throttler.flow
        ) { a, b, c -> Triple(a, b, c) }.collect { (profileStatus, cvRequestStatus, requestInProgress) ->
            val cvRequestStatusResult = when (profileStatus) {
                ProfileFetchResult.Failed -> CvReviewState.Error
                ProfileFetchResult.Loading, ProfileFetchResult.GuestProfile -> mapCvReviewState(cvRequestStatus, requestInProgress)
            }
            stateFlow.value = cvRequestStatusResult
        }
    }

    private fun mapCvReviewState(
        status: CvReviewStatusState,
        requestInProgress: Boolean
    ): CvReviewState =
        when (status) {
            // Statuses without a stored result hide the prompt whatever the request flag says.
            CvReviewStatusState.CachedState,
            CvReviewStatusState.Pending,
            CvReviewStatusState.NotCvUser -> CvReviewState.Hidden

            is CvReviewStatusState.Result -> if (requestInProgress) {
                CvReviewState.Loading
            } else {
                mapProfileStatus(status.storeResult)
            }
        }

    private fun mapProfileStatus(result: StoreResult<CvReview>) =
        when (result) {
            StoreResult.Loading, StoreResult.Idle -> CvReviewState.Hidden
            is StoreResult.Outcome -> {
                when (result.result) {
                    // A missing outcome and EMPTY are treated alike, so neither shows the prompt.
                    null, CvReview.EMPTY -> CvReviewState.Hidden
                    CvReview.REQUESTED -> CvReviewState.Pending
                    CvReview.NOT_REQUESTED -> CvReviewState.PromptToEnable
                }
            }
        }

    sealed class CvReviewState {
        object Hidden : CvReviewState()
        object Error : CvReviewState()
        object Loading : CvReviewState()
        object PromptToEnable : CvReviewState()
        object Pending : CvReviewState()
    }

    /**
     * Disconnected: the device is online, so the privacy policy link opens. Reconnected: the
     * device is offline or the request failed on the network, so a network error shows. Unknown:
     * any other failure.
     */
    sealed class ConnectivityAction {
        object Reconnected : ConnectivityAction()
        object Disconnected : ConnectivityAction()
        object Unknown : ConnectivityAction()
    }
}
