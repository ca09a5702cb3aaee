/*
 * Drives a screen, shown in a bottom sheet, where the user picks saved job alerts and deletes
 * them. The alert list is loaded lazily into a single ScreenState flow, and one-off UI events such
 * as snackbars and back navigation go out through a separate events flow. Deletion runs in two
 * steps: the selected alerts are deleted, then the list source is refreshed, and only when both
 * succeed is the sheet hidden and the outcome recorded in effect. navigateBackWithResult later
 * turns that recorded outcome into the navigation result.
 */
package com.jalderex.jobs.feature.alerts.delete

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.ui.bottomsheet.BottomSheetState
import com.jalderex.jobs.feature.alerts.delete.list.AlertForDeleteItem
import com.jalderex.jobs.feature.alerts.delete.logic.AlertsDeleter
import com.jalderex.jobs.feature.alerts.delete.logic.DeleteAlertsState
import com.jalderex.jobs.feature.alerts.list.data.ActionResult
import com.jalderex.jobs.feature.alerts.list.data.AlertsListSource
import com.jalderex.jobs.feature.alerts.list.data.AlertsLoadResult
import com.jalderex.jobs.feature.alerts.list.data.ErrorType
import com.jalderex.jobs.feature.alerts.setup.logic.AlertSetupService
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DeleteJobAlertsViewModel(private val jobAlertsUseCase: AlertSetupService,
                               private val cachedJobAlertsUseCase: AlertsListSource,
                               private val deleteJobAlertsUseCase: AlertsDeleter
) : BaseViewModel() {

    /**
     * Outcome of this screen that navigateBackWithResult reads; it stays null until the user
     * closes the screen or a deletion and refresh complete.
     */
    private var effect: DeleteJobAlertsEffect? = null

    /**
     * Starts with the sheet expanded, no list yet, the delete button disabled and the loading
     * modal hidden.
     */
    private val _state: MutableStateFlow<ScreenState> = MutableStateFlow(
        DeleteJobAlertsViewModel.ScreenState(
            bottomSheetState = BottomSheetState.Expanded,
            listState = DeleteJobAlertsViewModel.ListState.Empty,
            deleteButtonState = DeleteJobAlertsViewModel.DeleteButtonState.Disabled,
            loadingModalState = DeleteJobAlertsViewModel.UiState.LoadingHidden
        )
    )

    /**
     * One-off events are held in a StateFlow, so only the latest is kept; the initial wrapper
     * around null means no event yet.
     */
    private val _events: MutableStateFlow<ConsumableEvent<UiEvent?>> =
        MutableStateFlow(ConsumableEvent(null))
    val events: Flow<ConsumableEvent<UiEvent?>> = _events.asStateFlow()

    // Loading of the alerts starts on the first access of the state.
    val uiState: Flow<ScreenState> by lazy {
        loadAlerts()
        _state.asStateFlow()
    }

    /**
     * Runs at most once, from the lazy uiState initializer.
     */
    private fun loadAlerts() {
        viewModelScope.launch {
            when (val loadResult = jobAlertsUseCase.fetchAlerts()) {
                is AlertsLoadResult.Loaded -> {
                    // collect suspends until the alerts flow completes, so the error check below
                    // runs only after that point, not between emissions. Each emission replaces
                    // the whole list.
                    loadResult.jobAlerts.collect { jobAlerts ->
                        val items = jobAlerts.map { AlertForDeleteItem(searchDetails = it.searchDetails) }
                        _state.value = _state.value.copy(
                            listState = DeleteJobAlertsViewModel.ListState.ReadyToShow(items)
                        )
                    }
                    // A Loaded result may still carry an error, for example alongside cached data,
                    // so the list is shown and a snackbar is added on top of it.
                    loadResult.error?.let { error ->
                        _events.setConsumableValue(
                            when (error) {
                                // A network error gets the message snackbar, while any other error
                                // gets the error snackbar.
                                ErrorType.NetworkError -> {
                                    DeleteJobAlertsViewModel.UiEvent.ShowMessageSnackbar
                                }
                                ErrorType.UnknownError -> {
                                    DeleteJobAlertsViewModel.UiEvent.ShowErrorSnackbar
                                }
                            }
                        )
                    }
                }
                // Initial means nothing was loaded, which is reported as an error.
                AlertsLoadResult.Initial -> {
                    _events.setConsumableValue(
                        DeleteJobAlertsViewModel.UiEvent.ShowErrorSnackbar
                    )
                }
            }
        }
    }

    fun onCloseClicked() {
        closeWithoutChanges()
    }

    /**
     * Marks the effect as Started, so a later navigateBackWithResult also reports NoChanges.
     */
    fun closeWithoutChanges() {
        effect = DeleteJobAlertsEffect.Started
        _events.setConsumableValue(
            DeleteJobAlertsViewModel.UiEvent.GoBack(
                DeleteJobAlertsNavigationResult.NoChanges
            )
        )
    }

    /**
     * The loading modal is shown before anything else and hidden on every path that finishes. Both
     * failure branches return early, so the refresh below runs only after a successful delete.
     */
    fun deleteSelectedAlerts() {
        viewModelScope.launch {
            _state.value =
                _state.value.copy(loadingModalState = DeleteJobAlertsViewModel.UiState.LoadingVisible)
            val listState = _state.value.listState
            if (listState is DeleteJobAlertsViewModel.ListState.ReadyToShow) {
                // For example, with three items of which two are selected, deleteAlerts receives
                // those two searchDetails values.
                val searchDetails =
                    listState.jobAlerts.filter { it.isSelected }.map { it.searchDetails }
                when (deleteJobAlertsUseCase.deleteAlerts(searchDetails)) {
                    is DeleteAlertsState.DeleteAlertsSuccess -> {}
                    DeleteAlertsState.DeleteAlertsFailure.ApiFailure -> {
                        updateState {
                            it.copy(loadingModalState = DeleteJobAlertsViewModel.UiState.LoadingHidden)
                        }
                        _events.setConsumableValue(
                            DeleteJobAlertsViewModel.UiEvent.ShowErrorSnackbar
                        )
                        return@launch
                    }
                    DeleteAlertsState.DeleteAlertsFailure.ConnectionFailure -> {
                        updateState {
                            it.copy(loadingModalState = DeleteJobAlertsViewModel.UiState.LoadingHidden)
                        }
                        _events.setConsumableValue(DeleteJobAlertsViewModel.UiEvent.ShowMessageSnackbar)
                        return@launch
                    }
                }
                // Refreshes the list source after deletion. Only this success marks the effect
                // Completed and hides the sheet, so a failed refresh leaves the sheet open with an
                // error snackbar and the effect unchanged.
                when (cachedJobAlertsUseCase.fetchAlerts()) {
                    ActionResult.Success -> {
                        effect = DeleteJobAlertsEffect.Completed
                        updateState { screenState ->
                            screenState.copy(
                                bottomSheetState = BottomSheetState.Hidden,
                                loadingModalState = DeleteJobAlertsViewModel.UiState.LoadingHidden
                            )
                        }
                    }
                    ActionResult.Failure -> {
                        updateState {
                            it.copy(loadingModalState = DeleteJobAlertsViewModel.UiState.LoadingHidden)
                        }
                        _events.setConsumableValue(
                            DeleteJobAlertsViewModel.UiEvent.ShowErrorSnackbar
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps the recorded effect to a navigation result: Completed becomes Deleted, and null or
     * Started becomes NoChanges.
     */
    fun navigateBackWithResult() {
        viewModelScope.launch {
            val result = when (effect) {
                null, DeleteJobAlertsEffect.Started -> {
                    DeleteJobAlertsNavigationResult.NoChanges
                }
                DeleteJobAlertsEffect.Completed -> {
                    DeleteJobAlertsNavigationResult.Deleted
                }
                DeleteJobAlertsEffect.Failed -> {
                    DeleteJobAlertsNavigationResult.Error
                }
            }
            _events.setConsumableValue(
                DeleteJobAlertsViewModel.UiEvent.GoBack(result)
            )
        }
    }

    /**
     * The only place the delete button state changes after the initial state. It counts the items
     * whose isSelected is true and enables the button when at least one is selected. For example,
     * two of three selected gives a count of 2 and Enabled. Without a loaded list, the count is 0
     * and the button is Disabled.
     */
    fun updateSelectedCount() {
        val listState = _state.value.listState
        val selectedJobAlertCount = when (listState) {
            is DeleteJobAlertsViewModel.ListState.ReadyToShow -> {
                listState.jobAlerts.count { it.isSelected }
            }
            else -> {
                0
            }
        }

        val deleteButtonState = when {
            selectedJobAlertCount > 0 -> {
                DeleteJobAlertsViewModel.DeleteButtonState.Enabled
            }
            else -> {
                DeleteJobAlertsViewModel.DeleteButtonState.Disabled
            }
        }

        // The count is stored only in a ReadyToShow list, because Empty has no field for it.
        if (listState is DeleteJobAlertsViewModel.ListState.ReadyToShow) {
            _state.value = _state.value.copy(
                listState = listState.copy(selectedJobAlertCount = selectedJobAlertCount),
                deleteButtonState = deleteButtonState
            )
        } else {
            _state.value = _state.value.copy(deleteButtonState = deleteButtonState)
        }
    }

    /**
     * Applies block to the current state and stores the result as a single replacement of the
     * state value.
     */
    private fun updateState(block: (ScreenState) -> ScreenState) {
        _state.value = block(_state.value)
    }

    /**
     * Empty is the state until the first emission of the alerts flow.
     */
    sealed class ListState {
        object Empty : DeleteJobAlertsViewModel.ListState()

        /**
         * selectedJobAlertCount is kept in sync by updateSelectedCount, not derived automatically
         * from jobAlerts.
         */
        data class ReadyToShow(
            val jobAlerts: List<AlertForDeleteItem> = emptyList(),
            val selectedJobAlertCount: Int = 0
        ) : DeleteJobAlertsViewModel.ListState()
    }

    sealed class DeleteButtonState {
        object Enabled : DeleteJobAlertsViewModel.DeleteButtonState()
        object Disabled : DeleteJobAlertsViewModel.DeleteButtonState()
    }

    /**
     * Controls the loading modal shown while a deletion and its refresh are running.
     */
    sealed class UiState {
        object LoadingHidden : DeleteJobAlertsViewModel.UiState()
        object LoadingVisible : DeleteJobAlertsViewModel.UiState()
    }

    sealed class UiEvent {
        object ShowMessageSnackbar : DeleteJobAlertsViewModel.UiEvent()
        object ShowErrorSnackbar : DeleteJobAlertsViewModel.UiEvent()
        /**
         * Carries the navigation result back to the previous screen.
         */
        data class GoBack(val result: DeleteJobAlertsNavigationResult) :
            DeleteJobAlertsViewModel.UiEvent()
    }

    /**
     * Complete screen snapshot; every change replaces it with a copy.
     */
    data class ScreenState(val bottomSheetState: BottomSheetState,
                           val listState: DeleteJobAlertsViewModel.ListState,
                           val deleteButtonState: DeleteJobAlertsViewModel.DeleteButtonState,
                           val loadingModalState: DeleteJobAlertsViewModel.UiState
    )
}
