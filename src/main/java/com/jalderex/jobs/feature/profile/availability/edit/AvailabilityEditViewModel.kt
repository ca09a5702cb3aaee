/*
 * Holds the edit screen's state for employment status, notice period and UK work eligibility.
 * Separate flows carry one-shot navigation events, a loading flag, the form and the open dropdown.
 * Reading uiFlow starts a fetch. A successful result is kept as the baseline in
 * currentStatusAndAvailability and shown as Ready with save off. Each field change rebuilds Ready
 * and turns save on when it differs from the baseline. Saving goes through the editor and maps its
 * result to an event.
 */
package com.jalderex.jobs.feature.profile.availability.edit

import com.jalderex.jobs.feature.profile.from
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.ui.DiscardResult
import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.profile.EmploymentStatus
import com.jalderex.jobs.feature.profile.NoticePeriod
import com.jalderex.jobs.feature.profile.availability.AvailabilityLoader
import com.jalderex.jobs.feature.profile.availability.AvailabilityState
import com.jalderex.jobs.feature.profile.availability.StatusAndAvailability
import com.jalderex.jobs.feature.profile.userprofile.DeleteResult
import com.jalderex.jobs.feature.profile.userprofile.UserProfileResult
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class AvailabilityEditViewModel(
    private val getStatusAndAvailabilityUseCase: AvailabilityLoader,
    private val saveStatusAndAvailabilityUseCase: AvailabilityEditor,
    private val ga4EventProvider: AnalyticsTracker,
    private val analyticsEventsTracker: AnalyticsEventHandler,
) : BaseViewModel() {

    sealed class NavigationEvent {
        object ShowSignInRequired : NavigationEvent()
        object CloseScreen : NavigationEvent()
        object ShowError : NavigationEvent()
        object SaveEnabled : NavigationEvent()
        object ShowSaveFailed : NavigationEvent()
    }

    sealed class LoadingState {
        object Idle : LoadingState()
        object Loading : LoadingState()
    }

    sealed class UiState {

        object Empty : UiState()

        data class Ready(
            val statusAndAvailability: StatusAndAvailability,
            val saveEnabled: Boolean,
        ) : UiState()
    }

    sealed class DropdownState {
        object Closed : DropdownState()
        data class Opened(val dropdown: Dropdown) : DropdownState()

        sealed class Dropdown {
            object EmploymentStatus : Dropdown()
            object NoticePeriod : Dropdown()
        }
    }

    /**
     * Set in the same step that first produces a Ready state, so it is non-null whenever uiState
     * is Ready; edits are compared against it with != to decide whether save is enabled, and a
     * successful save does not update it.
     */
    private var currentStatusAndAvailability: StatusAndAvailability? = null

    /**
     * Starts with a null event, so collectors see no navigation until one of the methods below
     * sets a value through setConsumableValue.
     */
    private val events = MutableStateFlow<ConsumableEvent<NavigationEvent?>>(ConsumableEvent(null))
    val eventsFlow: Flow<ConsumableEvent<NavigationEvent?>> = events.asStateFlow()

    private val loadingState = MutableStateFlow<LoadingState>(LoadingState.Idle)
    val loadingFlow: Flow<LoadingState> = loadingState.asStateFlow()

    private val uiState = MutableStateFlow<UiState>(UiState.Empty)

    // Loading starts on the first access of the UI flow
    val uiFlow: Flow<UiState> by lazy {
        // Because of the lazy delegate, later reads return the same flow without fetching again; a
        // reload needs an explicit call to loadStatusAndAvailability.
        loadStatusAndAvailability()
        uiState.asStateFlow()
    }

    private val dropdownState = MutableStateFlow<DropdownState>(DropdownState.Closed)
    val dropdownFlow: Flow<DropdownState> = dropdownState.asStateFlow()

    /**
     * Shows Loading, then fetches in viewModelScope; only a Success state can fill the form, and
     * every path resets the flag to Idle.
     */
    fun loadStatusAndAvailability() {
        loadingState.value = LoadingState.Loading

        viewModelScope.launch {
            val state = getStatusAndAvailabilityUseCase.fetchAvailability()
            when (state) {
                is AvailabilityState.Success -> {
                    loadingState.value = LoadingState.Idle
                    when (val statusAndAvailabilityResult =
                        state.statusAndAvailability.first()) {
                        // An Idle profile result leaves uiState Empty and only emits
                        // ShowSaveFailed.
                        UserProfileResult.Idle -> events.setConsumableValue(
                            NavigationEvent.ShowSaveFailed,
                        )

                        is UserProfileResult.Success -> {
                            currentStatusAndAvailability = statusAndAvailabilityResult.result
                            uiState.value = UiState.Ready(
                                statusAndAvailability = statusAndAvailabilityResult.result,
                                saveEnabled = false,
                            )
                        }
                    }
                }

                else -> {
                    loadingState.value = LoadingState.Idle
                    // Non-success states only clear the loading flag and leave uiState Empty; just
                    // SignedOut is logged.
                    if (state == AvailabilityState.SignedOut) {
                        Timber.e(IllegalStateException("Unexpected state a user should be singed in"))
                    }
                }
            }
        }
    }

    fun refreshSaveEnabled() {
        emitSaveEnabledEvent()
    }

    /**
     * Same outcome as refreshSaveEnabled: the event emitted depends on whether the form holds
     * unsaved edits.
     */
    fun onCancelPressed() {
        emitSaveEnabledEvent()
    }

    fun onDiscardDialogResult(result: DiscardResult) {
        when (result) {
            DiscardResult.Discard -> events.setConsumableValue(NavigationEvent.CloseScreen)
            // Cancel emits nothing and keeps the current edits.
            DiscardResult.Cancel -> Unit
        }
    }

    fun closeDropdown() {
        dropdownState.value = DropdownState.Closed
    }

    fun onEligibleToWorkInUkChanged(eligibleToWorkInUk: BooleanAnswer) {
        // The analytics event is sent before the update, so it fires even when uiState is not yet
        // Ready and the update below does nothing.
        analyticsEventsTracker.trackEvent(
            ga4EventProvider.eligibilityStatusEvent(
                eligibleToWorkInUk == BooleanAnswer.Yes,
                AnalyticsScreen.DASHBOARD,
                AnalyticsComponent.CANDIDATE_PROFILE,
            )
        )
        updateStatusAndAvailability(eligibleToWorkInUk = eligibleToWorkInUk)
    }

    fun openEmploymentStatusDropdown() {
        updateDropdownState(DropdownState.Dropdown.EmploymentStatus)
    }

    fun onEmploymentStatusSelected(employmentStatusText: UiText) {
        // Sets Closed directly rather than toggling, so a selection always leaves the dropdown
        // closed.
        dropdownState.value = DropdownState.Closed
        updateStatusAndAvailability(
            employmentStatus = EmploymentStatus.from(employmentStatusText),
        )
    }

    fun openNoticePeriodDropdown() {
        updateDropdownState(DropdownState.Dropdown.NoticePeriod)
    }

    fun onNoticePeriodSelected(noticePeriodText: UiText) {
        dropdownState.value = DropdownState.Closed
        updateStatusAndAvailability(
            noticePeriod = NoticePeriod.from(noticePeriodText)
        )
    }

    fun onSaveClicked() {
        // Does nothing until the form has loaded into Ready.
        val readyState = uiState.value as? UiState.Ready ?: return
        val data = readyState.statusAndAvailability
        // An Unspecified eligibility answer blocks the save and emits ShowSignInRequired instead.
        if (data.eligibleToWorkInUk == BooleanAnswer.Unspecified) {
            events.setConsumableValue(NavigationEvent.ShowSignInRequired)
        } else {
            saveStatusAndAvailability(readyState.statusAndAvailability)
        }
    }

    private fun emitSaveEnabledEvent() {
        val readyState = uiState.value as? UiState.Ready
        // Example: loaded notice period A, user picks B, so Ready differs from the baseline and
        // SaveEnabled is emitted; with no edits, or while uiState is Empty, CloseScreen is
        // emitted.
        val saveEnabled = readyState != null && currentStatusAndAvailability != readyState.statusAndAvailability
        events.setConsumableValue(
            if (saveEnabled) NavigationEvent.SaveEnabled else NavigationEvent.CloseScreen
        )
    }

    fun updateDropdownState(dropdown: DropdownState.Dropdown) {
        // update applies the toggle atomically. Any open dropdown closes, whichever one is
        // requested, so asking for NoticePeriod while EmploymentStatus is open only closes it.
        dropdownState.update { state ->
            when (state) {
                is DropdownState.Closed -> DropdownState.Opened(dropdown)
                is DropdownState.Opened -> DropdownState.Closed
            }
        }
    }

    fun saveStatusAndAvailability(statusState: StatusAndAvailability) {
        // The loading flag stays on until the editor returns, then is cleared before the result is
        // mapped to an event.
        loadingState.value = LoadingState.Loading
        viewModelScope.launch {
            val result = saveStatusAndAvailabilityUseCase.saveAvailability(statusState)
            loadingState.value = LoadingState.Idle
            val nextEvent = when (result) {
                DeleteResult.DeleteFailure.DeleteNetworkError -> NavigationEvent.ShowError
                DeleteResult.DeleteFailure.DeleteUnknownError -> NavigationEvent.ShowSaveFailed
                // Analytics are sent only on success, before the screen is asked to close.
                DeleteResult.DeleteSuccess -> {
                    analyticsEventsTracker.trackEvent(
                        ga4EventProvider.statusAvailabilityEvent(AnalyticsParamValue.Save),
                    )
                    NavigationEvent.CloseScreen
                }
            }
            events.setConsumableValue(nextEvent)
        }
    }

    fun updateStatusAndAvailability(
        employmentStatus: EmploymentStatus? = null,
        noticePeriod: NoticePeriod? = null,
        eligibleToWorkInUk: BooleanAnswer? = null,
    ) {
        // Does nothing unless the form is Ready; a null argument keeps the current value, so this
        // method can change fields but never clear them.
        val state = uiState.value
        if (state is UiState.Ready) {
            val updatedStatusAndAvailability =
                StatusAndAvailability(
                    employmentStatus = employmentStatus ?: state.statusAndAvailability.employmentStatus,
                    noticePeriod = noticePeriod ?: state.statusAndAvailability.noticePeriod,
                    eligibleToWorkInUk = eligibleToWorkInUk
                        ?: state.statusAndAvailability.eligibleToWorkInUk,
                )
            // Example: baseline has status X and the user picks X again, so the rebuilt value
            // equals the baseline and save stays off.
            val saveEnabled = currentStatusAndAvailability != updatedStatusAndAvailability
            uiState.value = UiState.Ready(
                statusAndAvailability = updatedStatusAndAvailability,
                saveEnabled = saveEnabled,
            )
        }
    }
}
