/*
 * Backs the job alerts list screen with a UI state flow and a separate flow of one-shot navigation
 * events. Loading starts lazily, and the fetch result becomes either an Error state or a stream of
 * alert lists mapped to Ready states. Fetch failures, user clicks and results from the alert setup
 * screen are turned into NavigationEvent values, and opening an alert for editing also sends an
 * analytics event. Both flows are StateFlows, so a new collector gets the latest state or event at
 * once.
 */
package com.jalderex.jobs.feature.alerts.list

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.alerts.list.data.AlertsLoadResult
import com.jalderex.jobs.feature.alerts.list.data.ErrorType
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertResult
import com.jalderex.jobs.feature.alerts.setup.api.JobAlert
import com.jalderex.jobs.feature.alerts.setup.logic.AlertSetupService
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.kotlin.KotlinUtils
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class JobAlertsListViewModel(
    private val jobAlertsUseCase: AlertSetupService,
    private val connectivity: ConnectivityChecker,
    private val gA4EventProvider: AnalyticsTracker,
    private val analyticsEventsTracker: AnalyticsEventHandler,
) : BaseViewModel() {

    /**
     * Starts as Loading so a collector sees a loading state before the first fetch finishes.
     */
    private val uiState = MutableStateFlow<ListUiState>(ListUiState.Loading)

    // Loading of the alerts starts on the first access to this flow.
    val uiStateFlow: Flow<ListUiState> by lazy {
        // The lazy delegate runs this block once, so later reads of uiStateFlow do not start
        // another fetch.
        loadJobAlerts()
        uiState.asStateFlow()
    }

    /**
     * A StateFlow needs an initial value, so it starts with an event whose content is null.
     */
    private val navigationEvents = MutableStateFlow(ConsumableEvent<NavigationEvent?>(null))
    val navigationEventFlow = navigationEvents.asStateFlow()

    private fun loadJobAlerts() {
        // Running in viewModelScope ties the fetch and the collection below to the ViewModel's
        // lifetime.
        viewModelScope.launch {
            uiState.value = ListUiState.Loading
            val result = jobAlertsUseCase.fetchAlerts()
            when (result) {
                AlertsLoadResult.Initial -> {
                    uiState.value = ListUiState.Error
                    navigationEvents.setConsumableValue(NavigationEvent.SomethingWentWrong)
                }

                is AlertsLoadResult.Loaded -> {
                    // collect suspends until the alerts flow completes, so the error check below
                    // runs only after the last list has been shown.
                    result.jobAlerts.collect {
                        // An empty list still becomes a Ready state, so the UI gets both the empty
                        // list and the event to move to the empty screen.
                        if (it.isEmpty()) {
                            navigationEvents.setConsumableValue(NavigationEvent.NavigateToEmptyJobAlerts)
                        }
                        uiState.value = ListUiState.Ready(it)
                    }
                    // A Loaded result can carry an error alongside data, and that error is
                    // reported only after collection ends.
                    if (result.error != null) {
                        navigationEvents.setConsumableValue(
                            when (result.error) {
                                ErrorType.NetworkError -> NavigationEvent.NetworkError
                                ErrorType.UnknownError -> NavigationEvent.SomethingWentWrong
                            }
                        )
                    }
                }
            }
        }
    }

    fun onJobAlertClicked(jobAlert: JobAlert) {
        navigationEvents.setConsumableValue(
            if (connectivity.currentState() == ConnectivityState.Available) {
                val searchCriteriaId = jobAlert.searchDetails.serverSideId
                // An alert with no serverSideId cannot be opened for editing, so it produces
                // SomethingWentWrong and no analytics event.
                if (searchCriteriaId != null) {
                    analyticsEventsTracker.trackEvent(gA4EventProvider.dashboardEditJobAlertEvent())
                    NavigationEvent.NavigateToEditJobAlert(searchCriteriaId)
                } else {
                    NavigationEvent.SomethingWentWrong
                }
            } else {
                NavigationEvent.NetworkError
            }
        )
    }

    fun onNavigateUpClicked() {
        navigationEvents.setConsumableValue(NavigationEvent.NavigateUp)
    }

    fun onSetupResultReceived(setupJobAlertResult: SetupJobAlertResult) {
        // NoChanges sends no event, so the last navigation event stays in the flow.
        KotlinUtils exhaustive when (setupJobAlertResult) {
            is SetupJobAlertResult.Saved -> navigationEvents.setConsumableValue(NavigationEvent.JobAlertSaved)
            SetupJobAlertResult.Deleted -> navigationEvents.setConsumableValue(NavigationEvent.JobAlertDeleted)
            SetupJobAlertResult.Error -> navigationEvents.setConsumableValue(NavigationEvent.SomethingWentWrong)
            SetupJobAlertResult.NoChanges -> Unit
        }
    }

    /**
     * Screen states emitted through uiStateFlow.
     */
    sealed class ListUiState {
        data class Ready(val jobAlerts: List<JobAlert>) : ListUiState()
        data object Loading : ListUiState()
        data object Error : ListUiState()
    }

    /**
     * Events pushed to navigationEventFlow by loading, clicks and setup results.
     */
    sealed class NavigationEvent {
        data object NavigateToEmptyJobAlerts : NavigationEvent()
        data object NetworkError : NavigationEvent()
        data object SomethingWentWrong : NavigationEvent()
        data class NavigateToEditJobAlert(val searchCriteriaId: Long) : NavigationEvent()
        data object JobAlertSaved : NavigationEvent()
        data object JobAlertDeleted : NavigationEvent()
        data object NavigateUp : NavigationEvent()
    }
}
