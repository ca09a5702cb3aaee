package com.jalderex.jobs.feature.lookingfor.presentation.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.validation.location.LocationValidationResult
import com.jalderex.jobs.feature.inlinesearch.search.SearchAction
import com.jalderex.jobs.feature.inlinesearch.search.SearchText
import com.jalderex.jobs.feature.lookingfor.data.LookingForState
import com.jalderex.jobs.feature.lookingfor.domain.usecases.LookingForUseCase
import com.jalderex.jobs.feature.lookingfor.domain.validation.EditLookingForValidationResult
import com.jalderex.jobs.feature.lookingfor.presentation.LookingForNavigationParameters
import com.jalderex.jobs.utils.extensions.stripTrailingZeros
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch
import timber.log.Timber

class LookingForViewModel(
    private val jobTitleSearch: Search,
    private val jobLocationSearch: Search,
    private val lookingForUseCase: LookingForUseCase,
) : ViewModel() {

    inner class SearchActionHandler : Function1<SearchAction, Unit> {
        override fun invoke(it: SearchAction) {
            onSearchAction(it)
        }

        private fun onSearchAction(it: SearchAction) {
            val effect = when (it) {
                is SearchAction.CurrentLocation -> {
                    null
                }

                SearchAction.Dismissed -> Effect.LocationError
                SearchAction.Cancelled -> Effect.LocationPermissionsNotGranted
                is SearchAction.LocationResolvableError -> Effect.LocationResolvableError(it.exception)
                SearchAction.Refreshed -> Effect.NetworkError
                SearchAction.Idle -> Effect.SomethingWentWrongError
            }
            // A null effect sends nothing. The send is launched so invoke returns without
            // suspending.
            effect?.let {
                viewModelScope.launch {
                    eventChannel.send(it)
                }
            }
        }
    }

    /**
     * buffer(1) holds at most one pending value while handleSearchText runs. Beyond that the
     * upstream suspends.
     */
    private suspend fun collectSearchText() = jobTitleSearch.searchText
        .buffer(1)
        .collect(::handleSearchText)

    private fun handleSearchText(searchText: SearchText) {
        updateState {
            // With no options the cursor goes to the end of the text (e.g. "Nurse" gives 5..5).
            // Otherwise the previous cursor position is kept, passed through clampIndexFor against
            // the new text.
            val cursorPosition =
                if (searchText.options.isEmpty()) {
                    searchText.text.length
                } else
                    searchText.text
                        .clampIndexFor(it.desiredJobTitle.selection.last)
            desiredJobTitle = it.desiredJobTitle.copy(
                text = searchText.text,
                selection = cursorPosition..cursorPosition
            )
        }
    }

    private suspend fun collectLocation() = jobLocationSearch.suggestionsMap
        .buffer(1)
        .collect { searchResults ->
            updateState {
                desiredLocations = it.desiredLocations.map { workLocation ->
                    val searchResult = searchResults[workLocation.domainId] ?: SearchText(text = "")
                    val cursorPosition =
                        if (searchResult.options.isEmpty()) {
                            searchResult.text.length
                        } else
                            searchResult.text
                                .clampIndexFor(workLocation.location.selection.last)
                    workLocation.copy(
                        location = SimpleTextFieldValue(
                            text = searchResult.text,
                            selection = cursorPosition..cursorPosition
                        ),
                    )
                }
            }
        }

    private suspend fun collectHistory() =
        jobTitleSearch.history
            .buffer(1)
            .collect { history ->
                setSuggestions(suggestions = history)
                // History is always stored through setSuggestions, but it is shown only while the
                // job title field is selected.
                if (selectedField == JobField.JobTitle) {
                    updateState {
                        suggestions =
                            history
                    }
                }
            }

    private suspend fun collectLocationSuggestions() =
        jobLocationSearch.locations
            .buffer(1)
            .collect { suggestionsByLocation ->
                val field = selectedField
                // Suggestions are shown only for the location field currently selected. A domainId
                // with no entry shows an empty list.
                if (field is JobField.Location) {
                    val domainId = field.domainId
                    updateState {
                        suggestions = suggestionsByLocation[domainId] ?: listOf()
                    }
                }
            }

    private fun onLocationValidated(result: LocationValidationResult) {
        // A non-Success result leaves the previous locationValidation in place.
        if (result is LocationValidationResult.Success) {
            updateState {
                locationValidation = result.value
            }
        }
    }

    private suspend fun loadLookingFor() {
        lookingForUseCase.execute().collect {
            handleLookingForResult(it)
        }
    }

    private suspend fun handleLookingForResult(it: LookingForState) {
        when (it) {
            LookingForState.Empty -> {
                Timber.d("An error occurred during getting looking for from DB!")
                // No ScreenState is set here. The screen is told to leave with empty parameters.
                eventChannel.send(Effect.GoBack(LookingForNavigationParameters.Empty))
            }

            is LookingForState.LookingForSuccess -> {
                savedLookingFor = it.lookingFor
                // At least one location field is always shown
                val locations = it.lookingFor.locations.toEditWorkLocations().ifEmpty { listOf(EditWorkLocation.empty()) }
                // Seeds each location's search text under its domainId, so later suggestionsMap
                // entries can be matched back to these fields.
                locations.forEach {
                    jobLocationSearch.setSearchText(it.domainId, it.location.text)
                }
                screenState.value = ScreenState.Ready(
                    desiredJobTitle = SimpleTextFieldValue(text = it.lookingFor.jobTitle),
                    desiredLocations = locations,
                    salaryType = it.lookingFor.salaryType,
                    desiredSalary = SimpleTextFieldValue(
                        text = it.lookingFor.salary
                            .takeIf { it > 0.0 }
                            ?.toString()
                            ?.stripTrailingZeros().orEmpty()
                    ),
                    suggestions = listOf(),
                    excludeValidation = EditLookingForValidationResult(),
                    locationValidation = listOf(),
                    loadingState = LoadingState.Empty,
                    saveButtonState = SaveButtonState.Disabled,
                )
            }
        }
        // Runs after both branches, so collectors also start after the Empty branch has sent
        // GoBack. It runs again on every state the use case emits.
        launchCollectors()
    }

    sealed class Effect {

        object SomethingWentWrongError : Effect()

        class GoBack(val parameters: LookingForNavigationParameters) : Effect()

        object NetworkError : Effect()

        object LocationPermissionsNotGranted : Effect()

        object LocationError : Effect()

        class LocationResolvableError(val exception: Throwable) : Effect()
    }
}
