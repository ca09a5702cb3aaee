/*
 * Turns stored education entries and the profile state into a UI state for an education card, and
 * turns add and edit clicks into one-shot navigation events. Reading educations for the first time
 * starts a coroutine that combines the profile state with the education flow and writes each
 * result into a private state flow. Click handlers check connectivity when the click happens,
 * track an analytics event for adds, and send the chosen event through an unbuffered channel that
 * the screen reads from events.
 */
package com.jalderex.jobs.feature.education.presentation.card

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.education.data.EducationStorage
import com.jalderex.jobs.feature.education.data.EducationResult
import com.jalderex.jobs.feature.education.domain.model.EducationDomainModel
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

class EducationCardViewModel(
    private val educationRepository: EducationStorage,
    private val invalidateUserProfileStatus: UserProfileStateHolder,
    private val connectivity: ConnectivityChecker,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * Starts as Empty, so collectors see Empty until both combined flows have emitted at least
     * once.
     */
    private val uiState: MutableStateFlow<UiState> = MutableStateFlow(UiState.Empty)
    /**
     * Rendezvous channel: each send suspends its coroutine until the screen receives the event,
     * and each event reaches only one receiver.
     */
    private val eventsChannel = Channel<NavigationEvent>()
    val events: ReceiveChannel<NavigationEvent> = eventsChannel

    sealed class NavigationEvent {
        object NavigateBack : NavigationEvent()
        object NavigateToAddEducation : NavigationEvent()
        data class OpenEditEducationScreen(val educationId: Long) : NavigationEvent()
    }

    sealed class UiState {
        object Loading : UiState()
        object Error : UiState()
        object Empty : UiState()
        data class Ready(val educationList: List<EducationDomainModel>) : UiState()
    }

    private fun observeEducations() {
        viewModelScope.launch {
            val educationFlow = educationRepository.observeEducation()
            collectCombinedEducations(educationFlow)
        }
    }

    /**
     * combine waits for one value from each flow, then recomputes on every later emission of
     * either, pairing it with the latest value of the other. It suspends for as long as the
     * collection runs and returns only when the flows complete or the coroutine is cancelled.
     */
    suspend fun collectCombinedEducations(educations: Flow<EducationResult>) {
        combine(invalidateUserProfileStatus.observeState(), educations, ::Pair)
            .collect { (profileState, educationResult) ->
                uiState.value = if (profileState == ProfileFetchResult.GuestProfile) {
                    when (educationResult) {
                        is EducationResult.Success -> {
                            if (educationResult.education.isEmpty()) UiState.Empty
                            else UiState.Ready(educationResult.education.toList())
                        }

                        else -> UiState.Error
                    }
                } else UiState.Empty
            }
    }

    /**
     * lazy runs observeEducations only on the first read of educations, so one collecting
     * coroutine is launched per view model however often the getter is read. Default lazy is
     * synchronized, so concurrent first reads still launch only one.
     */
    private val educationsFlow: Flow<UiState> by lazy {
        observeEducations()
        uiState.asStateFlow()
    }

    val educations: Flow<UiState>
        get() = educationsFlow

    fun sendConnectivityEvent() {
        viewModelScope.launch {
            val connectivityEvent = when (connectivity.currentState()) {
                ConnectivityState.Available -> {
                    NavigationEvent.NavigateToAddEducation
                }
                ConnectivityState.Lost -> NavigationEvent.NavigateBack
            }
            // Only the add path is tracked; a lost connection sends NavigateBack without an
            // analytics event.
            if (connectivityEvent == NavigationEvent.NavigateToAddEducation) {
                analyticsEventsTracker.trackEvent(
                    ga4EventProvider.qualificationsEvent(AnalyticsParamValue.Add)
                )
            }
            eventsChannel.send(connectivityEvent)
        }
    }

    fun navigateToEditEducation(educationId: Long) {
        viewModelScope.launch {
            // Connectivity is read at call time; with the connection lost, a network error is
            // shown instead of the editor.
            val navigationEvent = when (connectivity.currentState()) {
                ConnectivityState.Available -> {
                    NavigationEvent.OpenEditEducationScreen(educationId = educationId)
                }
                ConnectivityState.Lost -> NavigationEvent.NavigateBack
            }
            eventsChannel.send(navigationEvent)
        }
    }

    /**
     * Add clicks and empty-card clicks take the same connectivity-checked path.
     */
    fun onAddClicked() {
        sendConnectivityEvent()
    }

    fun onEditClicked(education: EducationDomainModel) {
        // A null id sends no navigation event; the click is only logged as an error.
        education.id?.let { educationId ->
            navigateToEditEducation(educationId)
        } ?: Timber.e(IllegalStateException("Education has no id to navigate to the edit navigation screen!"))
    }

    fun onEmptyCardClicked() {
        sendConnectivityEvent()
    }
}
