/*
 * Drives the cover letter editing screen. It starts Idle, then on creation takes the first value
 * from the state source and moves to Editing, which holds the text and the remaining-symbol count;
 * updateText rebuilds that state on each change. submit saves the draft through the editor,
 * switches loading on and off around the call, and reports the outcome once through events as an
 * effect wrapped in OneTimeEvent. The screen reads state as a StateFlow, while each effect goes
 * out through LiveData.
 */
package com.jalderex.jobs.feature.application.coverletter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.utils.extensions.OneTimeEvent
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CoverLetterViewModel(
    private val editCoverLetterUseCase: CoverLetterEditor,
    private val getCoverLetterUseCase: CoverLetterStateSource,
) : BaseViewModel() {
    /**
     * Read once at construction, and every Editing state counts its remaining symbols against this
     * value.
     */
    val maxCoverLetterLength = editCoverLetterUseCase.getMaxLength()

    private val _state: MutableStateFlow<CoverLetterUiState> = MutableStateFlow(CoverLetterUiState.Idle)
    val state: StateFlow<CoverLetterUiState> = _state

    private val _events: MutableLiveData<OneTimeEvent<CoverLetterEffect>> = MutableLiveData()
    val events: LiveData<OneTimeEvent<CoverLetterEffect>> = _events

    init {
        viewModelScope.launch {
            _state.value = fetchEditingState()
        }
    }

    fun updateText(newText: String) {
        _state.value = buildEditingState(newText)
    }

    /**
     * For example, a limit of 2000 and a 150-character text give 1850. The count goes negative
     * once the text is longer than the limit.
     */
    private fun buildEditingState(newText: String) =
        CoverLetterUiState.Editing(
            coverLetterText = newText,
            remainingSymbols = maxCoverLetterLength - newText.length,
        )

    private suspend fun fetchEditingState(): CoverLetterUiState.Editing {
        val coverLetterText =
            when (val result = getCoverLetterUseCase.observeState().first()) {
                is CoverLetterOption.Present -> result.text
                // With no stored letter, editing starts from empty text, so the remaining count
                // equals the full limit.
                CoverLetterOption.Absent -> ""
            }
        return buildEditingState(coverLetterText)
    }

    fun submit() {
        submitEditing()
    }

    private fun submitEditing() {
        // Until the initial fetch finishes the state is still Idle, so a submit made before then
        // does nothing.
        val editingState = _state.value as? CoverLetterUiState.Editing ?: return
        viewModelScope.launch {
            _state.value = editingState.copy(loading = true)
            val option = CoverLetterOption.fromText(editingState.coverLetterText)
            val result = editCoverLetterUseCase.saveDraft(option)
            _state.value = editingState.copy(loading = false)
            val effect =
                when (result) {
                    is UseCaseResult.Success -> CoverLetterEffect.FinishWithResult(editingState.coverLetterText)
                    is UseCaseResult.Error.Unavailable -> CoverLetterEffect.ShowUnavailable
                    is UseCaseResult.Error.GenericError -> CoverLetterEffect.ShowFailure
                }
            _events.setValue(OneTimeEvent(effect))
        }
    }

    sealed class CoverLetterUiState {
        object Idle : CoverLetterUiState()

        data class Editing(val coverLetterText: String, val remainingSymbols: Int, val loading: Boolean = false) : CoverLetterUiState()
    }

    sealed class CoverLetterEffect {
        object ShowUnavailable : CoverLetterEffect()

        object ShowFailure : CoverLetterEffect()

        data class FinishWithResult(val letter: String) : CoverLetterEffect()
    }
}
