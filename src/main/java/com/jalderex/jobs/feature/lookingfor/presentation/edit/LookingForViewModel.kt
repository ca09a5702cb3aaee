/*
 * Drives a screen for editing and saving the job title, salary period, minimum salary and work
 * locations a user is looking for. The first read of screenStateFlow loads the saved model and
 * starts the collectors. A Ready state then replaces Initializing, and every user action and
 * collector result merges into it through applyReadyUpdate, which also recomputes validation and
 * the save button. Job title text goes through jobTitleSearch, and each location field goes
 * through jobLocationSearch under its domainId; their inputs, suggestions and actions flow back
 * into the state or into effects. The cached suggestion lists and the selected field are mutable
 * fields shared by UI calls and collectors, while navigation and errors leave through the effects
 * channel.
 */
package com.jalderex.jobs.feature.lookingfor.presentation.edit

import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ResolvableApiException
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.validation.location.LocationInput
import com.jalderex.jobs.components.validation.location.LocationValidationResult
import com.jalderex.jobs.components.validation.location.LocationValidator
import com.jalderex.jobs.components.validation.location.ValidatedLocation
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.inlinesearch.search.InlineSearchActions
import com.jalderex.jobs.feature.inlinesearch.search.InlineSearchController
import com.jalderex.jobs.feature.inlinesearch.search.ScopeAware
import com.jalderex.jobs.feature.inlinesearch.search.SearchAction
import com.jalderex.jobs.feature.inlinesearch.search.UserInput
import com.jalderex.jobs.feature.inlinesearch.search.Suggestion
import com.jalderex.jobs.feature.lookingfor.data.LookingForUpdateResult
import com.jalderex.jobs.feature.lookingfor.data.LookingForState
import com.jalderex.jobs.feature.lookingfor.domain.model.LookingForDomainModel
import com.jalderex.jobs.feature.lookingfor.domain.usecases.LoadLookingFor
import com.jalderex.jobs.feature.lookingfor.domain.usecases.SaveLookingFor
import com.jalderex.jobs.feature.lookingfor.domain.validation.EditLookingForValidationResult
import com.jalderex.jobs.feature.lookingfor.domain.validation.JobTitleSalaryValidator
import com.jalderex.jobs.feature.lookingfor.presentation.LookingForNavigationParameters
import com.jalderex.jobs.feature.lookingfor.utilities.DesiredSalaryUpdater
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.stripTrailingZeros
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Holds the edit state in memory and keeps the model loaded from the use case as the baseline that
 * the save button compares against.
 */
class LookingForViewModel(
    private val getLookingForUseCase: LoadLookingFor,
    private val jobTitleSearch: InlineSearchActions,
    private val jobLocationSearch: InlineSearchController,
    private val editLookingForValidation: JobTitleSalaryValidator,
    private val locationValidationUseCase: LocationValidator,
    private val saveLookingForUseCase: SaveLookingFor,
    private val ga4EventProvider: AnalyticsTracker,
    private val analyticsEventsTracker: AnalyticsEventHandler
) : BaseViewModel() {

    /**
     * Both searches receive viewModelScope. The job title search is attached only when it
     * implements ScopeAware; otherwise the cast gives null and nothing is called.
     */
    init {
        (jobTitleSearch as? ScopeAware)?.attachScope(viewModelScope)
        jobLocationSearch.attachScope(viewModelScope)
    }

    /**
     * The screen is either still waiting for its saved data or fully populated, and user actions
     * change only a Ready state.
     */
    sealed interface ScreenState {

        data object Initializing : ScreenState

        /**
         * locationValidation holds one flag per location, tagged with its domainId, while
         * validation is recomputed from the title, salary period and salary text on every update.
         */
        data class Ready(
            val desiredJobTitle: SimpleTextFieldValue,
            val desiredLocations: List<EditWorkLocation>,
            val salaryType: SalaryPeriod,
            val desiredSalary: SimpleTextFieldValue,
            val suggestions: List<Suggestion>,
            val validation: EditLookingForValidationResult,
            val locationValidation: List<ValidatedLocation>,
            val loadingState: LoadingState,
            val saveButtonState: SaveButtonState
        ) : ScreenState
    }

    /**
     * One-off events for the UI, sent through the effects channel rather than kept in state, so
     * each is received once.
     */
    sealed interface Effect {
        data class GoBack(val result: LookingForNavigationParameters) : Effect
        data object NetworkError : Effect
        data object SomethingWentWrongError : Effect
        data class LocationResolvableError(val exception: ResolvableApiException) : Effect
        data object LocationError : Effect
        data object LocationPermissionsNotGranted : Effect
    }

    sealed interface LoadingState {
        data object Loading : LoadingState
        data object Empty : LoadingState
    }

    sealed interface SaveButtonState {
        data object Enabled : SaveButtonState
        data object Disabled : SaveButtonState
    }

    /**
     * Names the input whose suggestions are currently shown; a location is identified by its
     * domainId.
     */
    sealed interface JobField {
        data object JobTitle : JobField
        data class JobLocation(val domainId: String) : JobField
    }

    /**
     * The last location passed to selectJobLocation, kept so refreshLocationSearch can retry the
     * same search; null until then.
     */
    private var selectedDomainId: String? = null

    /**
     * The model from the last successful load, or null before loading. The save button stays
     * disabled while the edited model equals it.
     */
    private var savedLookingFor: LookingForDomainModel? = null

    /**
     * The latest job title history, cached even when another field is selected so
     * selectJobTitleField can show it at once.
     */
    private var suggestions: List<Suggestion> = listOf()

    /**
     * The latest location suggestions keyed by domainId as a String, replaced whole on every
     * emission.
     */
    private var suggestionsByDomainId: Map<String, List<Suggestion>> = mapOf()

    /**
     * Null when no field is selected; the collectors push suggestions into the state only for the
     * field named here.
     */
    private var selectedField: JobField? = null

    private val screenState: MutableStateFlow<ScreenState> = MutableStateFlow(ScreenState.Initializing)

    /**
     * Because this is lazy, the first read starts loading and the collectors, and later reads
     * return the same flow without loading again. Until the load emits, the state stays
     * Initializing.
     */
    val screenStateFlow: Flow<ScreenState> by lazy {
        loadInitialData()
        screenState.asStateFlow()
    }

    /**
     * Created with the default capacity, so each send suspends until the UI receives from effects;
     * senders therefore call it from a coroutine.
     */
    private val eventChannel = Channel<Effect>()
    val effects: ReceiveChannel<Effect> = eventChannel

    /**
     * Started once, from the lazy screenStateFlow. The history and suggestion collectors start
     * before any Ready state exists, so their early values are cached in fields while the state
     * updates are only logged.
     */
    private fun loadInitialData() {
        loadLookingFor()
        launchJobFetches()
        observeLocationSearch()
    }

    /**
     * Applies a partial change to the Ready state. The action fills only the StateForUpdate fields
     * it wants to change, and each field left null keeps its current value. Validation, the salary
     * merge and the save button are recomputed on every call, even when nothing changed. The
     * action runs synchronously, so variables it sets can be read right after the call. When the
     * state is not Ready, the action never runs and an error is logged.
     */
    private fun applyReadyUpdate(action: (StateForUpdate, ScreenState.Ready) -> Unit) {
        val state = screenState.value
        if (state is ScreenState.Ready) {
            val stateForUpdate = StateForUpdate()
            action(stateForUpdate, state)


            val jobTitle = stateForUpdate.desiredJobTitle ?: state.desiredJobTitle
            val salaryType = stateForUpdate.salaryType ?: state.salaryType
            val desiredSalary = stateForUpdate.desiredSalary ?: state.desiredSalary
            // The stored salary comes from DesiredSalaryUpdater given the new value and the
            // current one; when no new salary is set, both arguments are the current value.
            val result = mergeDesiredSalary(desiredSalary, state.desiredSalary)
            val locations = stateForUpdate.desiredLocations ?: state.desiredLocations
            // Validation reads the merged salary text, not the raw input.
            val validation = editLookingForValidation.validateJobTitleAndSalary(jobTitle.text, salaryType, result.text)
            val locationValidation = stateForUpdate.locationValidation ?: state.locationValidation
            val suggestionDrops = stateForUpdate.suggestions ?: state.suggestions
            val loadingState = stateForUpdate.loadingState ?: state.loadingState


            // Builds the model the edits would save, used here only for the comparison with
            // savedLookingFor. Auto update is carried over from the saved model, or is true when
            // none was loaded.
            val lookingFor = LookingForDomainModel(
                salaryType = salaryType,
                minimumSalaryValue = result.text.let {
                    // A blank salary counts as 0.0 in this comparison.
                    if (it.isBlank()) 0.0 else it.toDouble()
                },
                preferredJobTitle = jobTitle.text,
                preferredWorkLocations = locations.toDomainLocations(),
                shouldAutoUpdate = savedLookingFor?.shouldAutoUpdate ?: true,
            )

            screenState.value =
                state.copy(
                    desiredJobTitle = jobTitle,
                    desiredLocations = locations,
                    salaryType = salaryType,
                    desiredSalary = result,
                    suggestions = suggestionDrops,
                    validation = validation,
                    locationValidation = locationValidation,
                    loadingState = loadingState,
                    saveButtonState = computeSaveButtonState(lookingFor, validation, locationValidation)
                )
        } else { Timber.e(
                IllegalStateException(
                "Screen state should be Ready, but actual state is: $state"
            )
        ) }
    }

    private fun loadLookingFor() {
        viewModelScope.launch { loadLookingForResults() }
    }

    private fun observeLocationSearch() {
        viewModelScope.launch { collectSearchActions() }
    }

    /**
     * Applies a tapped suggestion to whichever field is selected, and does nothing when no field
     * is selected.
     */
    fun selectSuggestion(suggestion: Suggestion) {
        val field = selectedField

        if (field is JobField.JobLocation) {
            // Passes the suggestion to the location search under that location's domainId and
            // resets the location's validation flag to valid.
            jobLocationSearch.onSearch(field.domainId, suggestion)

            // The first lambda argument is the StateForUpdate being written and
            // the second is the current Ready state.
            applyReadyUpdate { state, current ->
                val validations = updateLocationFlags(field.domainId, current.locationValidation)
                state.locationValidation = validations
            }
        } else if (field == JobField.JobTitle) {
            // The job title search receives the suggestion, and both the cached history and the
            // shown list are cleared until the next history emission.
            jobTitleSearch.search(suggestion)
            suggestions = listOf()
            applyReadyUpdate { state, _ -> state.suggestions = emptyList() }
        }
    }

    fun selectJobLocation(domainId: String) {
        // Remembered for refreshLocationSearch before the retry is requested.
        selectedDomainId = domainId
        jobLocationSearch.onRetry(domainId)
    }

    fun refreshLocationSearch() {
        // Does nothing until a location has been chosen with selectJobLocation.
        selectedDomainId?.let { domainId ->
            jobLocationSearch.onRetry(domainId)
        }
    }

    /**
     * Handles an edit to a location field. The field becomes the selected one even when no
     * location has this domainId.
     */
    fun selectLocation(domainId: String, value: SimpleTextFieldValue) {
        selectedField = JobField.JobLocation(domainId)
        // Set inside the update lambda, which applyReadyUpdate runs synchronously, so the value is
        // ready for the check below. It stays false when the state is not Ready or the id is
        // unknown.
        var queryChanged = false

        applyReadyUpdate { state, current ->
            val index = current.desiredLocations.indexOfFirst { it.domainId == domainId }

            if (index != -1) {
                // Replaces only the edited entry, keeping the order and the other locations.
                state.desiredLocations = current.desiredLocations.toMutableList().apply {
                    this[index] = this[index].copy(location = value)
                }
                // Any edit resets this location's flag to valid, and the next save validates it
                // again.
                val flags = updateLocationFlags(domainId, current.locationValidation)
                state.locationValidation = flags

                // Compares against the text before this edit: typing "Berl" into "Berli" starts a
                // new query, while moving the cursor with the same text does not.
                queryChanged = current.desiredLocations[index].location.text != value.text
            }
        }

        if (queryChanged) {
            jobLocationSearch.onQueryChanged(domainId, value.text)
        }
    }

    fun addLocation() {
        // The new location's domainId links its field, its validation flag and its search.
        val newLocation = EditWorkLocation.empty()

        applyReadyUpdate { state, current ->
            state.desiredLocations = current.desiredLocations + newLocation
            // A new location starts flagged valid, so an empty extra field does not disable saving
            // through the location flags.
            state.locationValidation = current.locationValidation + ValidatedLocation(newLocation.domainId, true)
        }
        // Starts the search for the new field with empty text, after the state already holds the
        // field.
        jobLocationSearch.onTextInput(newLocation.domainId, "")
    }

    /**
     * Removes the first location in the list; when there are no locations, nothing changes.
     */
    fun removeLocation() {
        applyReadyUpdate { state, current ->
            current.desiredLocations.firstOrNull()?.let { location ->
                state.desiredLocations = current.desiredLocations.toMutableList().apply { remove(location) }.toList()
                // Suggestions for the removed field are hidden, while those of any other selected
                // field stay.
                if ((selectedField as? JobField.JobLocation)?.domainId == location.domainId) {
                    state.suggestions = emptyList()
                }
                // The location search for the removed id is cleared from inside the update.
                jobLocationSearch.onClear(location.domainId)

                // Drops the removed location's flag so it no longer counts toward the save button.
                state.locationValidation = current.locationValidation.toMutableList().apply { this.removeIf { it.tag == location.domainId } }
            }
        }
    }

    fun changeJobTitle(newValue: SimpleTextFieldValue) {
        // Holds the flag set inside the update lambda so it can be read after the call.
        val jobTitleChanged = Ref.BooleanRef()
        applyReadyUpdate { state, current ->
            jobTitleChanged.element = current.desiredJobTitle.text != newValue.text
            state.desiredJobTitle = newValue
        }

        // Only a change in text starts a new title query; a change in selection alone does not.
        if (jobTitleChanged.element) jobTitleSearch.updateQuery2(newValue.text)
    }

    /**
     * Setting the period revalidates the title and salary through applyReadyUpdate.
     */
    fun changeSalaryType(salaryType: SalaryPeriod) =
        applyReadyUpdate { state, _ -> state.salaryType = salaryType }

    fun selectJobTitleField() {
        selectedField = JobField.JobTitle
        // Shows the cached history at once instead of waiting for the next emission.
        applyReadyUpdate { state, _ -> state.suggestions = suggestions }
    }

    /**
     * The raw value passes through mergeDesiredSalary in applyReadyUpdate before it is stored.
     */
    fun changeDesiredSalary(value: SimpleTextFieldValue) =
        applyReadyUpdate { state, _ -> state.desiredSalary = value }

    fun clearSelectedField() {
        // With no field selected, the collectors keep caching suggestions but no longer show them.
        selectedField = null
        applyReadyUpdate { state, _ -> state.suggestions = emptyList() }
    }

    /**
     * Collects the job title input and the location inputs into the text fields.
     */
    private fun launchCollectors() {
        viewModelScope.launch {
            collectSearchText()
        }
        viewModelScope.launch { collectLocation()
        }
    }

    /**
     * Collects the job title history and the location suggestions into their caches and the shown
     * list.
     */
    private fun launchJobFetches() {
        viewModelScope.launch { collectHistory() }

        viewModelScope.launch{ collectLocationSuggestions() }
    }

    /**
     * Loading is shown for the whole validate-and-save run and cleared whatever the outcome.
     */
    fun onSaveClicked() {
        viewModelScope.launch {
            // Saving starts only once every location has been validated.
            applyReadyUpdate { state, _ -> state.loadingState = LoadingState.Loading }
            if (validateLocations()) saveLookingFor()
            // Runs only after validation and any save have returned. Effect sends suspend until
            // they are received, so loading lasts until the UI takes them.
            applyReadyUpdate { state, _ -> state.loadingState = LoadingState.Empty }
        }
    }

    /**
     * The button is enabled only when the title and salary pass validation, every location flag is
     * valid, the edited model differs from savedLookingFor, and the model reports isComplete. For
     * example, undoing an edit so that the model equals the saved one disables the button again.
     * When nothing was loaded, savedLookingFor is null and any model differs.
     */
    private fun computeSaveButtonState(
        lookingFor: LookingForDomainModel,
        validation: EditLookingForValidationResult,
        locationValidationResult: List<ValidatedLocation>
    ): SaveButtonState {
        val enabled = validation.isValid &&
            locationValidationResult.all { it.isValid } &&
            savedLookingFor != lookingFor
        return if (lookingFor.isComplete && enabled)
            SaveButtonState.Enabled
        else
            SaveButtonState.Disabled
    }

    // Marks the location with the given domain id as valid again.
    private fun updateLocationFlags(
        domainId: String,
        current: List<ValidatedLocation>
    ): List<ValidatedLocation> {
        // Other flags are kept, and an id with no flag leaves the list unchanged.
        return current.map { flag ->
            if (flag.tag == domainId) {
                ValidatedLocation(domainId, true)
            } else {
                flag
            }
        }
    }

    private fun mergeDesiredSalary(first: SimpleTextFieldValue, current: SimpleTextFieldValue): SimpleTextFieldValue =
        DesiredSalaryUpdater.updateDesiredSalary(first, current)

    /**
     * Validates all current locations in one call and reports whether saving may go on.
     */
    private suspend fun validateLocations(): Boolean {
        val state = screenState.value

        return if (state is ScreenState.Ready) {
            // Each location is sent with its domainId as name and its text as label, so the
            // results can be tagged back to fields.
            val inputs = state.desiredLocations.map { location ->
                LocationInput(name = location.domainId, label = location.location.text)
            }
            val validation = locationValidationUseCase.validate(inputs)

            // Pending and failed outcomes each send an error effect and block saving.
            when (validation) {
                LocationValidationResult.LocationValidationOutcome.LocationValidationPending -> {
                    eventChannel.send(Effect.NetworkError)
                    false
                }

                LocationValidationResult.LocationValidationOutcome.LocationValidationFailed -> {
                    eventChannel.send(Effect.SomethingWentWrongError)
                    false
                }

                is LocationValidationResult.Success -> {
                    // Stores the returned flags so the save button and each location reflect them.
                    // Saving goes on only when every flag is valid, which is also true for an
                    // empty result.
                    applyReadyUpdate { state, _ -> state.locationValidation = validation.result }

                    validation.result.all { it.isValid }
                }
            }
        } else {
            Timber.e(
                IllegalStateException(
                    "Screen state should be Ready, but actual state is: $state"
                )
            )
            false
        }
    }

    /**
     * Builds the model from the current Ready state and hands it to the save use case; each
     * outcome sends one effect.
     */
    private suspend fun saveLookingFor() {
        val state = screenState.value

        if (state is ScreenState.Ready) {
            val desiredSalary = state.desiredSalary.text

            // Auto update is carried over from the loaded model, or is true when none was loaded.
            val lookingForModel = LookingForDomainModel(
                salaryType = state.salaryType,
                minimumSalaryValue = desiredSalary.toDouble(),
                preferredJobTitle = state.desiredJobTitle.text,
                preferredWorkLocations = state.desiredLocations.toDomainLocations(),
                shouldAutoUpdate = savedLookingFor?.shouldAutoUpdate ?: true,
            )

            when (saveLookingForUseCase.save(lookingForModel)) {
                LookingForUpdateResult.LookingForUpdateOutcome.UpdateFailed -> {
                    eventChannel.send(Effect.SomethingWentWrongError)
                }

                LookingForUpdateResult.LookingForUpdateOutcome.Updated -> {
                    eventChannel.send(Effect.NetworkError)
                }

                LookingForUpdateResult.Skipped -> {

                    // The save analytics event is tracked before the GoBack effect is sent.
                    val loggedEvent =
                        ga4EventProvider.candidateDashboardEvent(
                            AnalyticsAction.LOOKING_FOR,
                            AnalyticsParamValue.Save
                        )
                    analyticsEventsTracker.trackEvent(loggedEvent)

                    // The GoBack result carries the saved snackbar message.
                    eventChannel.send(
                        Effect.GoBack(
                            result =
                                LookingForNavigationParameters.SuccessfulToast(
                                    message = R.string.lookingForSavedSnackBarMessage
                                )
                        )
                    )
                }
            }
        } else {
            Timber.e(
                IllegalStateException(
                    "Screen state should be Ready, but actual state is: $state"
                )
            )
        }
    }

    /**
     * Keeps a cursor index inside the new text: for "Nurse", which has length 5, index 8 gives 5
     * and index 3 stays 3.
     */
    private fun clampCursor(text: String, index: Int): Int =
        if (index > text.length) text.length else index

    /**
     * Goes back with no result, launched because the send suspends until it is received.
     */
    fun onCancelClicked() {
        viewModelScope.launch {
            eventChannel.send(Effect.GoBack(LookingForNavigationParameters.Empty))
        }
    }

    /**
     * Selects the location and shows its cached suggestions, or none if nothing has arrived for
     * that id.
     */
    fun showDomainSuggestions(domainId: String) {
        selectedField = JobField.JobLocation(domainId)
        applyReadyUpdate { state, _ ->
            state.suggestions = suggestionsByDomainId[domainId] ?: emptyList()
        }
    }

    /**
     * Turns the location search's actions into screen effects. A null effect sends nothing.
     */
    private suspend fun collectSearchActions() =
        jobLocationSearch.observeResults().collect { event ->
            (event as? ConsumableEvent<*>)?.handleContent { action ->
                val effect = when (action) {
                    SearchAction.Dismissed -> Effect.LocationError
                    SearchAction.Cancelled -> Effect.LocationPermissionsNotGranted
                    is SearchAction.LocationResolvableError -> Effect.LocationResolvableError(action.exception)
                    SearchAction.Refreshed -> Effect.NetworkError
                    SearchAction.Idle -> Effect.SomethingWentWrongError
                    else -> null
                }
                // Each effect is sent from its own coroutine, so a slow receiver does not hold up
                // collection of later actions. Events that are not a ConsumableEvent are ignored.
                effect?.let { viewModelScope.launch { eventChannel.send(it) } }
            }
        }

    /**
     * buffer(1) holds at most one pending value while the update runs. Beyond that the upstream
     * suspends.
     */
    private suspend fun collectSearchText() = jobTitleSearch.observeInput()
        .buffer(1)
        .collect { searchText: UserInput -> handleSearchText(searchText) }

    /**
     * Copies the job title search's text into the field. For typed text with a previous selection
     * of 2..4 and new text "Nu", the cursor goes to 2..2.
     */
    private fun handleSearchText(searchText: UserInput) {
        applyReadyUpdate { state, current ->
            // A text set by the search (a picked suggestion) puts the cursor at the end (e.g.
            // "Nurse" gives 5..5). Typed text keeps the previous cursor position, clamped to the
            // new text.
            val cursorPosition =
                if (searchText.options.forceUpdate) {
                    searchText.text.length
                } else
                    clampCursor(searchText.text, current.desiredJobTitle.selection.last)
            state.desiredJobTitle = current.desiredJobTitle.copy(
                text = searchText.text,
                selection = cursorPosition..cursorPosition
            )
        }
    }

    /**
     * Keeps each location field in step with its search input. Map keys are looked up with the
     * String domainId, and a location with no entry gets a UserInput holding its current text. The
     * cursor follows the job title rule: it goes to the end of the text when the search forces it,
     * and otherwise keeps the old cursor clamped to the new text.
     */
    private suspend fun collectLocation() = jobLocationSearch.observeInputs()
        .buffer(1)
        .collect { searchResults: Map<Any?, UserInput> ->
            applyReadyUpdate { state, current ->
                state.desiredLocations = current.desiredLocations.map { workLocation ->
                    val searchResult = searchResults[workLocation.domainId] ?: UserInput(text = workLocation.location.text)
                    val cursorPosition =
                        if (searchResult.options.forceUpdate) {
                            searchResult.text.length
                        } else
                            clampCursor(searchResult.text, workLocation.location.selection.last)
                    workLocation.copy(
                        location = SimpleTextFieldValue(
                            text = searchResult.text,
                            selection = cursorPosition..cursorPosition
                        ),
                    )
                }
            }
        }

    /**
     * Buffers one history list while the previous one is applied.
     */
    private suspend fun collectHistory() =
        jobTitleSearch.observeResults()
            .buffer(1)
            .collect { history: List<Suggestion> ->
                suggestions = history
                // History is always stored, but it is shown only while the job title field is
                // selected.
                if (selectedField == JobField.JobTitle) {
                    applyReadyUpdate { state, _ ->
                        state.suggestions = history
                    }
                }
            }

    /**
     * Keys are turned into Strings with toString so they match domainIds. Only the selected
     * location's list is shown, and the other lists stay cached for showDomainSuggestions.
     */
    private suspend fun collectLocationSuggestions() =
        jobLocationSearch.observeSuggestions()
            .buffer(1)
            .collect { suggestionsByLocation: Map<Any?, List<Suggestion>> ->
                suggestionsByDomainId = suggestionsByLocation.mapKeys { it.key.toString() }
                val field = selectedField
                if (field is JobField.JobLocation) {
                    val domainId = field.domainId
                    applyReadyUpdate { state, _ ->
                        state.suggestions = suggestionsByDomainId[domainId] ?: listOf()
                    }
                }
            }

    /**
     * Handles every state the load use case emits, not only the first.
     */
    private suspend fun loadLookingForResults() {
        getLookingForUseCase.execute().collect {
            handleLookingForResult(it)
        }
    }

    private suspend fun handleLookingForResult(it: LookingForState) {
        when (it) {
            // An empty result sends GoBack with no result.
            LookingForState.LookingForEmpty -> {
                Timber.d("An error occurred during getting looking for from DB!")
                eventChannel.send(Effect.GoBack(LookingForNavigationParameters.Empty))
            }

            is LookingForState.LookingForSuccess -> {
                // Becomes the baseline for the save button.
                savedLookingFor = it.lookingFor
                // At least one location field is always shown
                val locations = it.lookingFor.preferredWorkLocations.toEditWorkLocations().ifEmpty { listOf(EditWorkLocation.empty()) }
                // Starts a search for each location under its domainId, so later results can be
                // matched back to these fields.
                locations.forEach {
                    jobLocationSearch.onTextInput(it.domainId, it.location.text)
                }
                // A fresh Ready state replaces any previous one, so a later emission overwrites
                // edits made before it. Every location starts valid, the save button starts
                // disabled, and a saved minimum of 0.0 or less shows as an empty salary field.
                screenState.value = ScreenState.Ready(
                    desiredJobTitle = SimpleTextFieldValue(text = it.lookingFor.preferredJobTitle),
                    desiredLocations = locations,
                    salaryType = it.lookingFor.salaryType,
                    desiredSalary = SimpleTextFieldValue(
                        text = it.lookingFor.minimumSalaryValue
                            .takeIf { it > 0.0 }
                            ?.toString()
                            ?.let { stripTrailingZeros(it) }.orEmpty()
                    ),
                    suggestions = listOf(),
                    validation = EditLookingForValidationResult(),
                    locationValidation = locations.map { location -> ValidatedLocation(location.domainId, true) },
                    loadingState = LoadingState.Empty,
                    saveButtonState = SaveButtonState.Disabled,
                )
            }
        }
        // Runs after both branches. It runs again on every state the use case emits.
        launchCollectors()
    }
}
