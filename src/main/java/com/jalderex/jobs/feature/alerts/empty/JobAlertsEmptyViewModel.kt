/*
 * Holds the empty job-alerts screen state and one-off navigation events. The first read of uiState
 * starts collecting recent searches in viewModelScope. A collector maps each result into the state
 * flow, which shows GoToSearchState until a result arrives. User actions and job-alert setup
 * results are turned into JobAlertsEvent values on a shared flow, which the screen collects as
 * events.
 */
package com.jalderex.jobs.feature.alerts.empty

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertResult
import com.jalderex.jobs.feature.jobs.JobsFlowSource
import com.jalderex.jobs.feature.jobs.RecentSearchesResult
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class JobAlertsEmptyViewModel(
    private val recentSearchesUseCase: JobsFlowSource,
    private val ga4EventProvider: AnalyticsTracker,
    private val analyticsEventTracker: AnalyticsEventHandler,
) : BaseViewModel() {
    sealed class UiState {
        data object GoToSearchState : UiState()
        data class WithRecentSearchesState(val recentSearches: List<SearchDetails>) : UiState()
    }

    sealed class JobAlertsEvent {
        data object GoToSearch : JobAlertsEvent()
        data class RecentSearch(val searchDetails: SearchDetails) : JobAlertsEvent()
        data object JobAlertSaved : JobAlertsEvent()
        data object SomethingWentWrong : JobAlertsEvent()
    }

    /**
     * Inner so it can write the private state; each emitted result replaces the previous state,
     * with EmptyResult going back to GoToSearchState.
     */
    private inner class RecentSearchesCollector : FlowCollector<RecentSearchesResult> {
        override suspend fun emit(value: RecentSearchesResult) {
            state.value =
                when (value) {
                    RecentSearchesResult.EmptyResult -> UiState.GoToSearchState
                    is RecentSearchesResult.Loaded -> UiState.WithRecentSearchesState(
                        value.searches,
                    )
                }
        }
    }

    private val state = MutableStateFlow<UiState>(UiState.GoToSearchState)

    // Recent searches start loading on the first access to uiState.
    private val uiStateLazy =
        lazy {
            // The default synchronized lazy runs this block once, so only one collection is
            // launched however often uiState is read.
            loadRecentSearches()
            state
        }

    /**
     * With no replay or buffer, an event emitted while nothing collects events is dropped, and
     * emit suspends until every current collector has taken it.
     */
    private val eventChannel = MutableSharedFlow<JobAlertsEvent>()
    val events: SharedFlow<JobAlertsEvent> = eventChannel

    val uiState: StateFlow<UiState> by uiStateLazy

    private fun loadRecentSearches() {
        viewModelScope.launch {
            // collect runs until viewModelScope is cancelled, so later changes to recent searches
            // keep updating the state.
            recentSearchesUseCase.observeRecentSearches().collect(RecentSearchesCollector())
        }
    }

    fun emitGoToSearch() {
        viewModelScope.launch {
            eventChannel.emit(JobAlertsEvent.GoToSearch)
        }
    }

    fun onRecentSearchClicked(searchDetails: SearchDetails) {
        viewModelScope.launch {
            // The analytics event is tracked before the navigation event is emitted, in the same
            // coroutine.
            val event = ga4EventProvider.dashboardCreateJobAlertEvent()
            analyticsEventTracker.trackEvent(event)
            eventChannel.emit(JobAlertsEvent.RecentSearch(searchDetails))
        }
    }

    fun onSetupResult(setupJobAlertResult: SetupJobAlertResult) {
        viewModelScope.launch {
            when (setupJobAlertResult) {
                is SetupJobAlertResult.Saved -> eventChannel.emit(JobAlertsEvent.JobAlertSaved)
                // Deleted and NoChanges emit no event.
                SetupJobAlertResult.Deleted -> Unit
                SetupJobAlertResult.Error -> eventChannel.emit(JobAlertsEvent.SomethingWentWrong)
                SetupJobAlertResult.NoChanges -> Unit
            }
        }
    }
}
