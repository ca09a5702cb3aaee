/*
 * Backs a card that shows a looking-for entry, lets the user flip its auto-update flag and asks to
 * open the looking-for screen. The first read of stateFlow starts a coroutine that combines the
 * user profile state with the looking-for data flow and maps each pair to a ScreenState held in
 * one MutableStateFlow. toggleAutoUpdate changes that same state at once, then calls the use case
 * and acts on its result. One-off events go out through a channel, and analytics events are built
 * by one tracker and sent through the other.
 */
package com.jalderex.jobs.feature.lookingfor.presentation.card

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.lookingfor.data.AutoUpdateResult
import com.jalderex.jobs.feature.lookingfor.data.LookingForState
import com.jalderex.jobs.feature.lookingfor.domain.model.LookingForDomainModel
import com.jalderex.jobs.feature.lookingfor.domain.usecases.LoadLookingFor
import com.jalderex.jobs.feature.lookingfor.domain.usecases.SetLookingForEnabled
import com.jalderex.jobs.feature.lookingfor.presentation.card.LookingForCardViewModel.ScreenState.Empty
import com.jalderex.jobs.feature.lookingfor.presentation.card.LookingForCardViewModel.ScreenState.Error
import com.jalderex.jobs.feature.lookingfor.presentation.card.LookingForCardViewModel.ScreenState.Loading
import com.jalderex.jobs.feature.lookingfor.presentation.card.LookingForCardViewModel.ScreenState.Ready
import com.jalderex.jobs.feature.lookingfor.presentation.card.LookingForCardViewModel.ViewEvent.NetworkError
import com.jalderex.jobs.feature.lookingfor.presentation.card.LookingForCardViewModel.ViewEvent.OpenLookingForScreen
import com.jalderex.jobs.feature.lookingfor.presentation.card.LookingForCardViewModel.ViewEvent.SomethingWentWrong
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
import timber.log.Timber

class LookingForCardViewModel(
    private val getLookingForFlowUseCase: LoadLookingFor,
    private val updateLookingForAutoUpdateUseCase: SetLookingForEnabled,
    private val invalidateUserProfileStatus: UserProfileStateHolder,
    private val connectivity: ConnectivityChecker,
    private val ga4EventProvider: AnalyticsTracker,
    private val analyticsEventsTracker: AnalyticsEventHandler,
) : BaseViewModel() {

    /**
     * Loading is the starting value. Ready carries the model plus an isLoading flag, which
     * toggleAutoUpdate sets to true while its call is pending.
     */
    sealed class ScreenState {
        data object Loading : ScreenState()
        data class Ready(
            val lookingForDomainModel: LookingForDomainModel,
            val isLoading: Boolean = false
        ) : ScreenState()

        data object Error : ScreenState()
        data object Empty : ScreenState()
    }

    sealed class ViewEvent {
        data object NetworkError : ViewEvent()
        data object SomethingWentWrong : ViewEvent()
        data object OpenLookingForScreen : ViewEvent()
    }

    /**
     * Both the collector in collectLookingForState and toggleAutoUpdate write this value, and
     * whichever writes last wins.
     */
    private val screenState = MutableStateFlow<ScreenState>(Loading)

    /**
     * Reading stateFlow the first time launches loadLookingForData exactly once, and later reads
     * return the same read-only view. Until something reads it, no data is loaded and the state
     * stays Loading.
     */
    val stateFlow: Flow<ScreenState> by lazy {
        loadLookingForData()
        screenState.asStateFlow()
    }

    /**
     * A Channel() with no arguments is a rendezvous channel. Each send suspends until a receiver
     * takes the event, each event reaches only one receiver, and nothing is replayed to later
     * collectors.
     */
    private val eventChannel: Channel<ViewEvent> = Channel()
    val events: ReceiveChannel<ViewEvent> = eventChannel

    /**
     * The work runs in viewModelScope, so it is cancelled when the view model is cleared.
     */
    private fun loadLookingForData() {
        viewModelScope.launch {
            val lookingForFlow = getLookingForFlowUseCase.execute()

            collectLookingForState(lookingForFlow)
        }
    }

    /**
     * combine emits nothing until both flows have emitted once, then emits a new pair whenever
     * either flow emits. The collect runs until the scope is cancelled and replaces the screen
     * state on every pair.
     */
    private suspend fun collectLookingForState(
        lookingForFlow: Flow<LookingForState>
    ) {
        invalidateUserProfileStatus.observeState()
            .combine(lookingForFlow, ::Pair)
            .collect { (profileResult, lookingForState) ->
                screenState.value = when {
                    profileResult != ProfileFetchResult.GuestProfile -> {
                        Loading
                    }

                    lookingForState is LookingForState.LookingForSuccess -> {
                        with(lookingForState.lookingFor) {
                            when {
                                // A default model counts as no data and shows Empty rather than
                                // Ready.
                                isDefault -> Empty
                                else -> Ready(lookingForDomainModel = this)
                            }
                        }
                    }

                    else -> Error
                }
            }
    }

    /**
     * Runs block only when the current state is Ready. Otherwise it logs an IllegalStateException
     * and does nothing, so calling toggleAutoUpdate before data is ready has no effect.
     */
    private fun withReadyState(block: (Ready) -> Unit) {
        with(screenState.value) {
            if (this is Ready) {
                block(this)
            } else {
                Timber.e(IllegalStateException("Screen state should be Ready, but actual state is: ${this}"))
            }
        }
    }

    /**
     * Flips the current flag. For example, if shouldAutoUpdate is true, the state shows false
     * right away and false is sent to the use case.
     */
    fun toggleAutoUpdate() {
        withReadyState { readyState ->
            val updatedAutoUpdate =
                !readyState.lookingForDomainModel.shouldAutoUpdate
            // The unmodified model is kept so the state can be put back to it after the call
            // returns.
            val previousDomainModel = readyState.lookingForDomainModel
            val updatedDomainModel =
                previousDomainModel.copy(shouldAutoUpdate = updatedAutoUpdate)

            // The screen shows the new value at once, with isLoading set to true, before the use
            // case is called.
            screenState.value = Ready(
                lookingForDomainModel = updatedDomainModel,
                isLoading = true,
            )

            // The call suspends off the caller's thread. Its result decides whether the screen
            // goes back to previousDomainModel and sends an event, or tracks analytics.
            viewModelScope.launch {
                val autoUpdateResult =
                    updateLookingForAutoUpdateUseCase.setShouldAutoUpdate(updatedAutoUpdate)

                when (autoUpdateResult) {
                    AutoUpdateResult.AutoUpdateOutcome.Updated -> {
                        screenState.value = Ready(
                            lookingForDomainModel = previousDomainModel
                        )
                        eventChannel.send(NetworkError)
                    }

                    AutoUpdateResult.AutoUpdateOutcome.UpdateFailed -> {
                        screenState.value = Ready(
                            lookingForDomainModel = previousDomainModel
                        )
                        eventChannel.send(SomethingWentWrong)
                    }

                    AutoUpdateResult.Skipped -> {
                        trackAutoUpdateEvent(updatedAutoUpdate)
                    }
                }
            }
        }
    }

    /**
     * The boolean becomes the True or False param value on a candidate dashboard event for
     * AUTOMATIC_UPDATE_LOOKING_FOR.
     */
    private fun trackAutoUpdateEvent(isUpdated: Boolean) {
        val autoUpdateGa4Event =
            ga4EventProvider.candidateDashboardEvent(AnalyticsAction.AUTOMATIC_UPDATE_LOOKING_FOR,
                    if (isUpdated) AnalyticsParamValue.True
                    else AnalyticsParamValue.False
            )
        analyticsEventsTracker.trackEvent(autoUpdateGa4Event)
    }

    /**
     * Connectivity is read once, when the method is called. Only Available logs the edit event and
     * opens the screen; every other state sends NetworkError.
     */
    fun checkNetworkAndEmit() {
        viewModelScope.launch {
            val event: ViewEvent = when {
                connectivity.currentState() == ConnectivityState.Available -> {
                    val editLookingGa4Event = ga4EventProvider.candidateDashboardEvent(
                        AnalyticsAction.LOOKING_FOR,
                        AnalyticsParamValue.Edit
                    )
                    analyticsEventsTracker.trackEvent(editLookingGa4Event)
                    OpenLookingForScreen
                }

                else -> NetworkError
            }
            // This send suspends the launched coroutine until the view collects the event from
            // events.
            eventChannel.send(event)
        }
    }
}
