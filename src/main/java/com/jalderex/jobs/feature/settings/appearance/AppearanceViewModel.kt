/*
 * Holds the appearance screen's state and turns theme choices into one-shot events. The state is
 * decided once at construction from the use case's support flag, as WithAutoButton or
 * WithoutAutoButton. Each select method launches a coroutine in viewModelScope that emits the
 * matching ThemeSelected event to collectors of events.
 */
package com.jalderex.jobs.feature.settings.appearance

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AppearanceViewModel(appearanceUseCase: AppearanceUseCase) : BaseViewModel() {

    sealed class ThemeState {
        data object Initializing : ThemeState()
        data object WithAutoButton : ThemeState()
        data object WithoutAutoButton : ThemeState()
    }

    private val _state = MutableStateFlow<ThemeState>(ThemeState.Initializing)
    val state: StateFlow<ThemeState> get() = _state

    sealed class ThemeEvent {
        sealed class ThemeSelected : ThemeEvent() {
            data object Light : ThemeSelected()
            data object Dark : ThemeSelected()
            data object Automatic : ThemeSelected()
        }
    }

    /**
     * With no replay or buffer, emit suspends until every current collector takes the event, and
     * an event emitted while nothing collects is dropped.
     */
    private val _events: MutableSharedFlow<ThemeEvent> = MutableSharedFlow()
    val events: SharedFlow<ThemeEvent> get() = _events

    /**
     * State is set here, inside the constructor, so collectors never see Initializing.
     */
    init {
        if (appearanceUseCase.isSupported) {
            _state.value = ThemeState.WithAutoButton
        } else {
            _state.value = ThemeState.WithoutAutoButton
        }
    }

    fun selectAutomatic() {
        viewModelScope.launch {
            _events.emit(ThemeEvent.ThemeSelected.Automatic)
        }
    }

    fun selectDark() {
        viewModelScope.launch {
            _events.emit(ThemeEvent.ThemeSelected.Dark)
        }
    }

    fun selectLight() {
        viewModelScope.launch {
            _events.emit(ThemeEvent.ThemeSelected.Light)
        }
    }
}
