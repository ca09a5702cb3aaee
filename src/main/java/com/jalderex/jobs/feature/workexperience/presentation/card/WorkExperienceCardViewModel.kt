/*
 * Drives the work experience card by merging the profile state with the stored work experience
 * list into a UiState. It also sends one-off navigation events after checking connectivity. The
 * first read of cardFlow starts the collection in viewModelScope, and each computed state is
 * written into one MutableStateFlow. Add, empty-card and edit clicks each launch a coroutine that
 * chooses between a destination event and an offline message. Only the add path logs analytics,
 * and only when online. Events go through an unbuffered channel, so each is handed to a single
 * receiver.
 */
package com.jalderex.jobs.feature.workexperience.presentation.card

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.profile.userprofile.ProfileFetchResult
import com.jalderex.jobs.feature.profile.userprofile.UserProfileStateHolder
import com.jalderex.jobs.feature.workexperience.data.WorkExperienceRepository
import com.jalderex.jobs.feature.workexperience.data.WorkExperiencesResult
import com.jalderex.jobs.feature.workexperience.domain.model.WorkExperienceDomainModel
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

class WorkExperienceCardViewModel(
    private val workExperienceRepository: WorkExperienceRepository,
    private val invalidateUserProfileStatus: UserProfileStateHolder,
    private val connectivity: ConnectivityChecker,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker
) : BaseViewModel() {

    sealed class UiState {
        object Idle : UiState()
        object LoggedOut : UiState()
        object Empty : UiState()
        data class Ready(val workExperience: List<WorkExperienceDomainModel>) : UiState()
    }

    sealed class NavigationEvent {
        object ShowOfflineMessage : NavigationEvent()
        object AddWorkExperience : NavigationEvent()
        data class OpenEditWorkExperienceScreen(val workExperienceId: Int) : NavigationEvent()
    }

    /**
     * Starts as LoggedOut, so the card shows loading until the combined flow first emits.
     */
    private val uiState = MutableStateFlow<UiState>(UiState.LoggedOut)

    /**
     * lazy runs this block once, so only the first access starts collection; later collectors
     * share the same state flow and launch no further loads.
     */
    val cardFlow: Flow<UiState> by lazy {
        loadWorkExperience()
        uiState.asStateFlow()
    }

    /**
     * With default capacity this is a rendezvous channel: send suspends until the UI receives, and
     * each event reaches exactly one receiver.
     */
    private val navigationChannel = Channel<NavigationEvent>()
    val navigationEvents: ReceiveChannel<NavigationEvent> = navigationChannel

    private fun loadWorkExperience() {
        // The collection runs until viewModelScope is cancelled and does not end on its own.
        viewModelScope.launch {
            collectWorkExperience(workExperienceFlow = workExperienceRepository.getAllFlow())
        }
    }

    private suspend fun collectWorkExperience(
        workExperienceFlow: Flow<WorkExperiencesResult>
    ) {
        // combine emits nothing until both sources have emitted once; after that it recomputes on
        // each emission of either, using the latest value of both.
        combine(
            invalidateUserProfileStatus.observeState(),
            workExperienceFlow
        ) { profileResult, workExperienceResult ->
            profileResult to workExperienceResult
        }.collect { (profileResult, workExperienceResult) ->
            uiState.value = when {
                // This is checked first, so any profile result other than GuestProfile yields
                // LoggedOut whatever the list holds.
                profileResult != ProfileFetchResult.GuestProfile -> UiState.LoggedOut
                // A non-success result falls through to Idle, which the view ignores, leaving the
                // last drawn state on screen.
                workExperienceResult is WorkExperiencesResult.Success ->
                    if (workExperienceResult.items.isEmpty()) UiState.Empty
                    else UiState.Ready(workExperienceResult.items)

                else -> UiState.Idle
            }
        }
    }

    fun onAddClick() = checkConnectivityAndNavigate()

    fun onEmptyCardClick() = checkConnectivityAndNavigate()

    /**
     * Both add and empty-card clicks come here; the analytics event is tracked only on the online
     * branch, before the add event is sent.
     */
    fun checkConnectivityAndNavigate() {
        viewModelScope.launch {
            navigationChannel.send(
                when (connectivity.currentState()) {
                    ConnectivityState.Available -> {
                        analyticsEventsTracker.trackEvent(
                            ga4EventProvider.workExperienceEvent(AnalyticsParamValue.Add)
                        )
                        NavigationEvent.AddWorkExperience
                    }

                    ConnectivityState.Lost -> NavigationEvent.ShowOfflineMessage
                }
            )
        }
    }

    fun onItemClicked(workExperience: WorkExperienceDomainModel) {
        // An entry without an id is logged through Timber instead, and no navigation event is
        // sent.
        workExperience.id?.let {
            navigateToEdit(it)
        } ?: kotlin.run {
            Timber.e(IllegalStateException("Work Experience has no id to navigate to the edit work experience screen!"))
        }
    }

    fun navigateToEdit(id: Int) {
        viewModelScope.launch {
            // Connectivity is read inside the coroutine at click time, so an offline device gets
            // the message instead of the edit screen.
            val event = when (connectivity.currentState()) {
                ConnectivityState.Available -> NavigationEvent.OpenEditWorkExperienceScreen(id)
                ConnectivityState.Lost -> NavigationEvent.ShowOfflineMessage
            }

            navigationChannel.send(event)
        }
    }
}
