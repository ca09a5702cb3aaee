/*
 * Combines a job-title search and a location search into one screen state, and emits a single
 * navigation event once both searches have submitted. The two constructor delegates supply the
 * interface members not overridden here. Their suggestion, input and validation flows are copied
 * into one State flow. Neither the state collectors nor the navigation collector runs until
 * uiStateFlow or navigationEventsFlow is first read. Location validation decides whether
 * submitting is allowed. The current selection decides which delegate a picked suggestion goes to.
 */
package com.jalderex.jobs.feature.inlinesearch

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.feature.inlinesearch.LocationValidator.LocationValidationResult
import com.jalderex.jobs.feature.inlinesearch.search.InlineSearchActions
import com.jalderex.jobs.feature.inlinesearch.search.InlineSearchState
import com.jalderex.jobs.feature.inlinesearch.search.InlineSearchStore
import com.jalderex.jobs.feature.inlinesearch.search.NavigationEvents
import com.jalderex.jobs.feature.inlinesearch.search.ScopeAware
import com.jalderex.jobs.feature.inlinesearch.search.SearchAction
import com.jalderex.jobs.feature.inlinesearch.search.Suggestion
import com.jalderex.jobs.feature.inlinesearch.search.UserInput
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.countItems
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.extensions.trimTrailingComma
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

/**
 * Interface members are delegated to the two constructor objects by Kotlin delegation. Because
 * submit and search are overridden below, calls through this object go through their guards and
 * routing instead of straight to a delegate.
 */
class InlineSearchViewModel(
    private val jobTitleSearch: InlineSearchActions,
    private val jobLocationSearch: InlineSearchStore,
    private val comesFromScreen: ComesFromScreen,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker
) : BaseViewModel(), InlineSearchActions by jobTitleSearch, InlineSearchStore by jobLocationSearch {

    sealed class SearchMode {
        object Idle : SearchMode()
        object Active : SearchMode()
    }

    sealed class LocationErrorState {
        object NoError: LocationErrorState()
        object Error: LocationErrorState()
    }

    sealed class SearchSelection {
        object LocationSelection : SearchSelection()
        object TitleSelection : SearchSelection()
    }

    /**
     * Set to Active by submitSearch and to Idle by submit.
     */
    private var searchMode: SearchMode = SearchMode.Idle

    /**
     * Single source of the screen state. Every writer uses update with copy, so each collector
     * changes only its own fields and keeps the others' latest values.
     */
    private val mutableUiState = MutableStateFlow(State.createInitialState())

    data class State(
        val screenTitle: UiText,
        val title: UserInput,
        val location: UserInput,
        val locationError: LocationErrorState,
        val isSearchEnabled: Boolean,
        val selection: SearchSelection,
        val titleSuggestions: List<Suggestion>,
        val locationSuggestions: List<Suggestion>
    ) {
        companion object {
            /**
             * Starts with search enabled, no location error, the title field selected, empty
             * inputs and no suggestions.
             */
            fun createInitialState(): State = State(
                screenTitle = UiText.fromString(""),
                title = UserInput(""),
                location = UserInput(""),
                locationError = LocationErrorState.NoError,
                isSearchEnabled = true,
                selection = SearchSelection.TitleSelection,
                titleSuggestions = listOf(),
                locationSuggestions = listOf()
            )
        }
    }

    /**
     * The first read runs launchCollectors once and later reads get the same flow. If it is never
     * read, no collector runs and the state keeps its initial values, including NoError.
     */
    val uiStateFlow: Flow<State> by lazy {
        launchCollectors()
        mutableUiState.asStateFlow()
    }

    sealed class NavigationEvent {
        object Dismiss : NavigationEvent()
        data class GoBack(val jobTitle: String, val jobLocation: LocationWithType, val comesFromScreen: ComesFromScreen) : NavigationEvent()
        data class OpenListResultScreen(val jobTitle: String, val jobLocation: LocationWithType) : NavigationEvent()
    }

    /**
     * Starts with an event whose content is null, so observers have a value before any navigation
     * happens.
     */
    private val mutableNavigationEvents: MutableStateFlow<ConsumableEvent<NavigationEvent?>> =
        MutableStateFlow(ConsumableEvent(null))

    /**
     * The first read starts launchNavigation. Dismiss events from sendDismiss are set directly and
     * do not need this.
     */
    val navigationEventsFlow: Flow<ConsumableEvent<NavigationEvent?>> by lazy {
        launchNavigation()
        mutableNavigationEvents.asStateFlow()
    }

    /**
     * Gives viewModelScope to each delegate that is ScopeAware; delegates that are not are left
     * untouched.
     */
    init {
        if (jobTitleSearch is ScopeAware) jobTitleSearch.attachScope(viewModelScope)
        if (jobLocationSearch is ScopeAware) jobLocationSearch.attachScope(viewModelScope)
    }

    private fun launchCollectors() {
        setScreenTitle()
        // distinctUntilChanged drops an emission equal to the previous one, so identical lists do
        // not rewrite the state.
        viewModelScope.launch { observeResults().distinctUntilChanged().collect { newList -> mutableUiState.update { it.copy(titleSuggestions = newList) } } }
        viewModelScope.launch { results.distinctUntilChanged().collect { newList -> mutableUiState.update { it.copy(locationSuggestions = newList) } } }
        viewModelScope.launch { observeInput().distinctUntilChanged().collect { newList -> mutableUiState.update { it.copy(title = newList) } } }
        // The current-location analytics event is sent only when the input type is IdleState. The
        // location is copied into the state in every case.
        viewModelScope.launch { input.distinctUntilChanged().collect { location -> if(location.options.userInputType == InlineSearchState.IdleState) { analyticsEventsTracker.trackEvent(ga4EventProvider.currentLocation(comesFromScreen, location.text)) }; mutableUiState.update { it.copy(location = location) } } }
        // Only a Valid result enables search and clears the error. Any other result sets Error and
        // disables search, which also blocks submit and submitSearch.
        viewModelScope.launch { validation.distinctUntilChanged().collect { validationResult ->
            val newState = validationResult is LocationValidationResult.Valid

            mutableUiState.update {
                it.copy(
                    locationError =  if (newState) LocationErrorState.NoError else LocationErrorState.Error,
                    isSearchEnabled = newState,
                )
            }
        } }
    }

    // Navigates once both a submitted title and a submitted location are available.
    fun launchNavigation() {
        // filterIsInstance drops every other event type and any null content. combine waits until
        // both filtered flows have emitted at least once. take(1) then ends collection after the
        // first pair, so later submits do not navigate unless this method is called again. Each
        // call starts another collector.
        viewModelScope.launch {
            val titleEvents = observeNavigation()
                .map { it.getContent() }
                .filterIsInstance<NavigationEvents.JobSearchNavigation>()

            val locationEvents = actions
                .map { it.getContent() }
                .filterIsInstance<SearchAction.GoBack>()

            titleEvents
                .combine(locationEvents) { job, location -> Pair(job.title, location.location) }
                .take(1)
                .collect {
                    // The event carries the title, the location title and the item count of the
                    // title after a trailing comma is trimmed, sent as a string.
                    analyticsEventsTracker.trackEvent(
                        SearchAnalyticsMapper.createSearchEvent(
                            comesFromScreen,
                            it.first,
                            it.second.locationTitle,
                            countItems(it.first.trimTrailingComma()).toString()
                        )
                    )
                    // Starting screens open the result list. The two result-list screens go back,
                    // carrying comesFromScreen so the receiver knows which variant sent it.
                    when (comesFromScreen) {
                        ComesFromScreen.DailyRecommendations, ComesFromScreen.JobSearchScreen ->
                            mutableNavigationEvents.setConsumableValue(NavigationEvent.OpenListResultScreen(it.first, it.second))
                        ComesFromScreen.JobListResultScreen, ComesFromScreen.JobListResultScreenAddLocationMessage ->
                            mutableNavigationEvents.setConsumableValue(NavigationEvent.GoBack(it.first, it.second, comesFromScreen))
                    }
                }

        }
    }

    fun sendDismiss() {
        mutableNavigationEvents.setConsumableValue(NavigationEvent.Dismiss)
    }

    /**
     * The selection decides which delegate search sends a suggestion to.
     */
    fun selectLocation() {
        mutableUiState.update { it.copy(selection = SearchSelection.LocationSelection) }
    }

    fun selectTitle() {
        mutableUiState.update {
            it.copy(selection = SearchSelection.TitleSelection)
        }
    }

    /**
     * Any code other than RESULT_OK, including a cancel, tracks the current-location event without
     * text instead of looking the location up.
     */
    fun onResultCode(resultCode: Int) {
        when (resultCode) {
            Activity.RESULT_OK -> lookUpCurrentLocation()
            else -> analyticsEventsTracker.trackEvent(
                ga4EventProvider.currentLocation(comesFromScreen, null)
            )
        }
    }

    fun setScreenTitle() {
        // Only JobListResultScreen gets the edit title; every other screen gets the init title. As
        // an expression, this when must cover every ComesFromScreen case.
        val titleId = when (comesFromScreen) {
            ComesFromScreen.JobSearchScreen -> R.string.jobSearchInit
            ComesFromScreen.JobListResultScreen -> R.string.jobSearchEdit
            ComesFromScreen.JobListResultScreenAddLocationMessage -> R.string.jobSearchInit
            ComesFromScreen.DailyRecommendations -> R.string.jobSearchInit
        }
        mutableUiState.update {
            it.copy(screenTitle = UiText.fromResource(titleId))
        }
    }

    /**
     * This does nothing while locationError is Error. When it does run, it submits both delegates
     * and leaves searchMode Active.
     */
    fun submitSearch() {
        // The guard reads the latest state value, which only the validation collector changes, so
        // before uiStateFlow is read it always passes.
        if (mutableUiState.value.locationError is LocationErrorState.NoError) {
            searchMode = SearchMode.Active
            jobTitleSearch.submit()
            jobLocationSearch.submit()
        }
    }

    /**
     * This has the same guard as submitSearch, but it leaves searchMode Idle. When
     * locationError is Error, neither delegate is submitted.
     */
    override fun submit() {
        // Both delegates are submitted in the same order as in submitSearch, title first.
        if (mutableUiState.value.locationError is LocationErrorState.NoError) {
            searchMode = SearchMode.Idle
            jobTitleSearch.submit()
            jobLocationSearch.submit()
        }
    }

    /**
     * Only TextSuggestion values are logged, as a job event or a location event depending on the
     * selection. Every suggestion, logged or not, is forwarded to the delegate for the selected
     * field.
     */
    override fun search(suggestion: Suggestion) {
        when (mutableUiState.value.selection) {
            SearchSelection.TitleSelection -> {
                if (suggestion is Suggestion.TextSuggestion) {
                    analyticsEventsTracker.trackEvent(ga4EventProvider.suggestedJobEvent(comesFromScreen, suggestion.text))
                }
                jobTitleSearch.search(suggestion)
            }
            SearchSelection.LocationSelection -> {
                if (suggestion is Suggestion.TextSuggestion) {
                    analyticsEventsTracker.trackEvent(ga4EventProvider.suggestedLocationEvent(comesFromScreen, suggestion.text))
                }
                jobLocationSearch.search(suggestion)
            }
        }
    }
}
