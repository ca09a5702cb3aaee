/*
 * Holds the flag list for the screen and routes every change through FeatureFlagStorage. Init
 * loads all flags, and after each write, whether set or reset, the whole list is reloaded from
 * storage rather than patched in place. State and one-off events share one StateEventHolder,
 * exposed as uiState and events.
 */
package com.jalderex.jobs.feature.dev.featureFlags.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.archkit.viewmodel.StateEventHolder
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagStorage
import com.jalderex.jobs.feature.dev.featureFlags.presentation.model.FeatureFlagUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FeatureFlagsViewModel(
    private val overriddenFeatureFlagRepository: FeatureFlagStorage
) : ViewModel() {
    /**
     * Until the first load finishes, the state holds an empty list.
     */
    private val stateHolder = StateEventHolder<ViewState, FeatureFlagsEvent>(
        initialState = ViewState()
    )

    val events: Flow<FeatureFlagsEvent>
        get() = stateHolder.events
    val uiState: StateFlow<ViewState>
        get() = stateHolder.state

    data class ViewState(
        val featureFlags: List<FeatureFlagUI> = emptyList()
    )

    sealed interface FeatureFlagsEvent {
        object NavigateBack: FeatureFlagsEvent
    }

    init {
        loadFlags()
    }

    private fun loadFlags() {
        viewModelScope.launch {
            // Each (key, value) pair becomes one FeatureFlagUI, key first; for example, "x" to
            // true gives FeatureFlagUI("x", true). Order follows what getAllFlags returns.
            val featureFlags = overriddenFeatureFlagRepository.getAllFlags().map { (key, value) -> FeatureFlagUI(key, value) }
            updateState { it.copy(featureFlags = featureFlags) }
        }
    }

    fun onBackClicked() {
        // Back navigation is sent as an event instead of being stored in ViewState.
        viewModelScope.sendEvent(FeatureFlagsEvent.NavigateBack)
    }

    fun onRestoreDefaultClicked() {
        viewModelScope.launch {
            overriddenFeatureFlagRepository.resetFlags()
            // The reload runs after resetFlags returns in the same coroutine, so the list is read
            // after the reset.
            loadFlags()
        }
    }

    fun onToggleFeatureFlag(name: String, value: Boolean) {
        viewModelScope.launch {
            // setFlag returns before loadFlags starts, so the reload sees the new value. The list
            // shown is what storage returns, not the toggled value alone.
            overriddenFeatureFlagRepository.setFlag(name, value)
            loadFlags()
        }
    }

    /**
     * As extensions on CoroutineScope, these take the calling scope as receiver and pass it on to
     * stateHolder.
     */
    fun CoroutineScope.updateState(action: (ViewState) -> ViewState) {
        stateHolder.updateState(this, action)
    }

    fun CoroutineScope.sendEvent(event: FeatureFlagsEvent) {
        stateHolder.sendEvent(this, event)
    }

}
