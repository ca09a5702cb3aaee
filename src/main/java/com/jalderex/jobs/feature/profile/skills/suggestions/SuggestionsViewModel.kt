/*
 * Holds the skill-entry screen's input and suggestion list as one State flow, with separate flows
 * for one-shot events and a limit state. Each keystroke goes through onInputChanged, which stores
 * the text and passes only the skill being typed to the throttled callback. That callback runs
 * fetchSuggestions in viewModelScope, which replaces the suggestion list with capitalized results
 * or empties it on an invalid query or failure. selectSuggestion rewrites the text through
 * appendSuggestion. submitSkills splits the text on commas and validates the names, then either
 * emits GoBackWithResult or sets the limit state.
 */
package com.jalderex.jobs.feature.profile.skills.suggestions

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.throttling.throttleLatest
import com.jalderex.jobs.feature.inlinesearch.search.UserInput
import com.jalderex.jobs.feature.inlinesearch.search.UserInputOptions
import com.jalderex.jobs.feature.jobs.getLastItem
import com.jalderex.jobs.feature.profile.skills.SkillNameValidationResult
import com.jalderex.jobs.feature.profile.skills.SkillsMapper
import com.jalderex.jobs.feature.profile.skills.SkillsStatus
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.formatCommaList
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.extensions.splitCommaList
import com.jalderex.jobs.utils.extensions.capitalizeWords
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SuggestionsViewModel(
    private val suggestionsUseCase: SkillSuggestionsSource,
    private val skillsValidationUseCase: SkillsMapper,
    private val skillsFeaturesConfiguration: SkillsStatus,
) : BaseViewModel() {

    /**
     * Every write replaces the whole State, either with a copy of the current value or with a new
     * instance.
     */
    private val _state = MutableStateFlow(State.createInitial())
    val stateFlow: StateFlow<State> = _state.asStateFlow()

    /**
     * Starts as a wrapped null, meaning no event yet; goBack and submitSkills replace it through
     * setConsumableValue.
     */
    private val _events = MutableStateFlow<ConsumableEvent<Event?>>(ConsumableEvent(null))
    val eventsFlow: StateFlow<ConsumableEvent<Event?>> = _events.asStateFlow()

    private val _limitState: MutableStateFlow<LimitState> = MutableStateFlow(LimitState.Idle)
    val limitStateFlow: StateFlow<LimitState> = _limitState.asStateFlow()

    /**
     * Fetching runs only while the related skills feature is enabled; when it is disabled the suggestions
     * list is left as it was.
     */
    private val throttler = viewModelScope.throttleLatest<String> { searchQuery ->
        if (skillsFeaturesConfiguration.isRelatedSkillsFeatureEnabled()) {
            fetchSuggestions(searchQuery)
        }
    }

    fun goBack() {
        _events.setConsumableValue(Event.GoBack)
    }

    fun clearInput() {
        // Replaces the whole state, so the suggestions are emptied along with the text; unlike
        // onInputChanged, the input carries forceUpdate = true.
        _state.value = State(
            input = UserInput(
                text = "",
                options = UserInputOptions(
                    forceUpdate = true,
                ),
            ),
            suggestions = emptyList(),
        )
    }

    fun submitSkills() {
        // The same split list is validated and then returned in GoBackWithResult, so the caller
        // receives exactly the names that passed validation.
        val skills = _state.value.input.text.splitCommaList()
        when (val result = skillsValidationUseCase.validateSkillNames(skills)) {
            SkillNameValidationResult.Valid -> {
                _events.setConsumableValue(Event.GoBackWithResult(skills))
            }

            SkillNameValidationResult.InvalidCharacters -> {
                _limitState.value = LimitState.Loading
            }

            is SkillNameValidationResult.TooManyCharacters -> {
                // The limit carried by the validation result is passed on unchanged.
                _limitState.value = LimitState.CharactersLimit(
                    charactersLimit = result.charactersLimit,
                )
            }
        }
    }

    fun hideLimitState() {
        _limitState.value = LimitState.Idle
    }

    fun clearLimitState() {
        _limitState.value = LimitState.Idle
    }

    fun selectSuggestion(selectedSuggestion: String) {
        val newText = appendSuggestion(
            skill = selectedSuggestion,
            current = _state.value.input.text,
        )

        // copy keeps the current suggestions and replaces only the input, which is built with
        // forceUpdate set as in clearInput.
        _state.value = _state.value.copy(
            input = UserInput(
                text = newText,
                options = UserInputOptions(
                    forceUpdate = true,
                ),
            ),
        )
    }

    fun onInputChanged(newText: String) {
        // The text is stored before the query reaches the throttler, so the state holds every
        // keystroke even when no fetch follows.
        _state.value = _state.value.copy(
            input = UserInput(newText),
        )

        // Only getLastItem(newText), the skill being typed, is sent as the query, not the whole input.
        val activeQuery = getLastItem(newText)

        throttler.accept(activeQuery)
    }

    private fun appendSuggestion(
        skill: String,
        current: String,
    ): String {
        // For example, current "Java, Kot" formats to "Java" (the skill being typed dropped), and
        // with skill "Kotlin" the result is "Java, Kotlin, ". If it formats blank, "Kotlin, ".
        val formatted = current.formatCommaList()

        return if (formatted.isBlank()) {
            skill
        } else {
            "$formatted, $skill"
        } + ", "
    }

    private suspend fun fetchSuggestions(query: String) {
        // A query rejected by isValidSkill empties the list without calling fetchSuggestions on
        // the source.
        if (!suggestionsUseCase.isValidSkill(query)) {
            _state.value = _state.value.copy(suggestions = emptyList())
            return
        }

        // Both failure kinds, NetworkError and UnknownError, are handled alike and empty the list.
        when (val result = suggestionsUseCase.fetchSuggestions(query)) {
            is SuggestionsResult.Success -> {
                // Each returned name goes through capitalizeWords, and the order of the list is
                // kept.
                _state.value = _state.value.copy(
                    suggestions = result.skills.map { it.capitalizeWords() },
                )
            }

            is SuggestionsResult.Failure -> {
                _state.value = _state.value.copy(suggestions = emptyList())
            }
        }
    }

    sealed class Event {
        object GoBack : Event()
        data class GoBackWithResult(val skills: List<String>) : Event()
        object Dismiss : Event()
        object Cancel : Event()
    }

    /**
     * Idle is set by hideLimitState and clearLimitState; Loading and CharactersLimit are set only
     * by submitSkills.
     */
    sealed class LimitState {
        object Idle : LimitState()
        object Loading : LimitState()
        data class CharactersLimit(val charactersLimit: Long) : LimitState()
    }

    data class State(
        val input: UserInput,
        val suggestions: List<String>,
    ) {
        companion object {
            /**
             * Gives the same empty text and suggestion list as clearInput, but builds the input
             * without forceUpdate.
             */
            fun createInitial() =
                State(
                    input = UserInput(""),
                    suggestions = emptyList(),
                )
        }
    }
}
