/*
 * Backs an inline location search by keeping the query, the suggestion list, one-shot actions and
 * the validation result in state flows that are exposed only as read-only flows. Typed text enters
 * through updateQuery, which validates it and passes valid text to a latest-value throttle that
 * fetches location suggestions. The current-location lookup runs through a trailing throttle, and
 * each throttle's body first calls cancel on the other. attachScope must run before either
 * throttle exists, and it also starts the profile load that can add a profile-location entry while
 * the query is blank. submit turns the final text into a location with a type and emits GoBack.
 */
package com.jalderex.jobs.feature.inlinesearch.search

import com.jalderex.jobs.components.throttling.ThrottleSink
import com.jalderex.jobs.components.throttling.ThrottledRunnable
import com.jalderex.jobs.components.throttling.throttleLatest
import com.jalderex.jobs.components.throttling.throttleTrailing
import com.jalderex.jobs.feature.inlinesearch.LocationValidator
import com.jalderex.jobs.feature.inlinesearch.LocationValidator.LocationValidationResult
import com.jalderex.jobs.feature.inlinesearch.LocationValidator.LocationValidationResult.TooLong
import com.jalderex.jobs.feature.inlinesearch.LocationValidator.LocationValidationResult.Valid
import com.jalderex.jobs.feature.inlinesearch.search.Suggestion.CurrentLocationSuggestion
import com.jalderex.jobs.feature.jobs.JobSearchStore
import com.jalderex.jobs.feature.jobs.JobsRefresher
import com.jalderex.jobs.feature.jobs.LocationLookupResult.LocationLookupError
import com.jalderex.jobs.feature.jobs.LocationLookupResult
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.LookupState
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType.OTHER
import com.jalderex.jobs.feature.profile.ProfileDetailsRepository
import com.jalderex.jobs.feature.profile.UserProfile
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.ltrim
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.activity.ActivityDispatcher
import com.jalderex.jobs.utils.location.LocationPermissionChecker
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class InlineSearchViewModel(
    private val argLocation: LocationWithType,
    private val suggestionsUseCase: JobSearchStore,
    private val userLocationUseCase: JobsRefresher,
    private val userProfileUseCase: ProfileDetailsRepository,
    private val connectivity: ConnectivityChecker,
    private val permissionChecker: LocationPermissionChecker,
    private val activityDispatcher: ActivityDispatcher,
    private val jobLocationValidation: LocationValidator,
) : InlineSearchStore, ScopeAware {

    /**
     * Starts from the argument location's title with forceUpdate = true, as every programmatic
     * replacement of the query here does; only updateQuery, fed by typing, uses default options.
     */
    private val queryState =
        MutableStateFlow(
            UserInput(
                text = argLocation.locationTitle,
                options = UserInputOptions(forceUpdate = true)
            )
        )
    private val queryFlow = queryState.asStateFlow()

    private val suggestionsState = MutableStateFlow<List<Suggestion>>(emptyList())
    private val suggestionsFlow = suggestionsState.asStateFlow()

    /**
     * Starts as an event wrapping null, meaning no action yet; every action is written through
     * setConsumableValue.
     */
    private val eventState =
        MutableStateFlow(ConsumableEvent<SearchAction?>(null))
    private val eventFlow = eventState.asStateFlow()

    /**
     * Starts Valid although the initial query from argLocation is never validated; only
     * updateQuery writes this flow.
     */
    private val validationState =
        MutableStateFlow<LocationValidationResult>(LocationValidationResult.Valid)
    private val validationFlow = validationState.asStateFlow()

    private var suggestionsThrottle: ThrottleSink<String>? = null
    private var locationThrottle: ThrottledRunnable? = null

    /**
     * Null until the profile coroutine finishes; handleLocationSuggestion treats null the same as
     * NoProfile.
     */
    private var profileState: ProfileState? = null

    override val actions: Flow<ConsumableEvent<SearchAction?>> = eventFlow
    override val results: Flow<List<Suggestion>> = suggestionsFlow
    override val input: Flow<UserInput> = queryFlow
    override val validation: Flow<LocationValidationResult> = validationFlow

    /**
     * Replaces the whole list, dropping any text suggestions: the current-location entry always
     * comes first, and a profile-location entry follows only for a Ready profile whose
     * locationName is non-blank, so a name of "  " yields just the first entry.
     */
    private fun updateSuggestionsForProfile(profile: ProfileState?) {
        val locationSuggestions = listOf(
            CurrentLocationSuggestion.currentLocation(),
            *(
                (profile as? ProfileState.Ready)
                    ?.userProfile?.locationName
                    ?.takeIf { it.isNotBlank() }
                    ?.let { listOf(CurrentLocationSuggestion.profileLocation()) }
                    ?: emptyList()
                )
                .toTypedArray()
        )

        suggestionsState.value = locationSuggestions
    }

    private fun updateLocationLoading(
        kind: CurrentLocationSuggestion.LocationKind,
        isLoading: Boolean,
    ) {
        // Copies only entries of the given kind with the new isLoading and keeps order; if the
        // list holds no such entry, for example after text suggestions replaced it, nothing
        // changes.
        suggestionsState.update { list ->
            list.map { suggestion ->
                if (suggestion is CurrentLocationSuggestion && suggestion.kind == kind) {
                    suggestion.copy(isLoading = isLoading)
                } else {
                    suggestion
                }
            }
        }
    }

    private fun handleLocationSuggestion(suggestion: CurrentLocationSuggestion) {
        when (suggestion.kind) {
            // Goes through lookUpCurrentLocation, so a tap is subject to the same trailing throttle.
            CurrentLocationSuggestion.LocationKind.CURRENT_LOCATION -> {
                lookUpCurrentLocation()
            }

            // A loaded, non-blank profile location becomes the query; a missing profile, a profile
            // not loaded yet or a blank name emits Idle instead.
            CurrentLocationSuggestion.LocationKind.PROFILE_LOCATION -> {
                when (val resolved = profileState) {
                    is ProfileState.Ready -> {
                        val locationName = resolved.userProfile.locationName.orEmpty()
                        if (locationName.isNotBlank()) {
                            // Unlike the text-suggestion path in search, this write does not queue
                            // a suggestion fetch.
                            queryState.value = UserInput(
                                text = locationName,
                                options = UserInputOptions(forceUpdate = true)
                            )
                        } else {
                            eventState.setConsumableValue(SearchAction.Idle)
                        }
                    }

                    is ProfileState.NoProfile,
                    null
                    -> {
                        eventState.setConsumableValue(SearchAction.Idle)
                    }
                }
            }
        }
    }

    /**
     * Each queued string first cancels the location throttle, so a text query supersedes a pending
     * current-location lookup.
     */
    private fun launchSuggestionsQuery(scope: CoroutineScope) {
        suggestionsThrottle =
            scope.throttleLatest { input: String ->
                locationThrottle?.cancel()

                // Input failing isQueryLongEnough clears the list and never reaches fetchLocationSuggestions.
                if (!suggestionsUseCase.isQueryLongEnough(input)) {
                    suggestionsState.value = emptyList()
                    return@throttleLatest
                }

                val suggestions = suggestionsUseCase.fetchLocationSuggestions(input)
                // If this coroutine was cancelled while fetching, it stops here and the stale
                // result is never written.
                coroutineContext.ensureActive()
                when (suggestions) {
                    is LookupState.LookupStatus -> {
                        suggestionsState.value = emptyList()
                    }

                    is LookupState.LookupResult.Location -> {
                        suggestionsState.value =
                            suggestions.result.map {
                                Suggestion.TextSuggestion.LocationSuggestion(
                                    LocationWithType(
                                        locationTitle = it.locationTitle.ltrim(),
                                        locationType = it.locationType
                                    )
                                )
                            }
                    }

                    is LookupState.LookupResult.JobTitles -> {
                        // Job title results are not shown as location suggestions
                    }
                }
            }
    }

    /**
     * Checks run in order: without permission it emits Cancelled; with permission but lost
     * connectivity it emits Refreshed; only with both does it resolve the city.
     */
    private fun launchCurrentLocationLookup(scope: CoroutineScope) {
        locationThrottle = scope.throttleTrailing {
            suggestionsThrottle?.cancel()
            if (permissionChecker.hasLocationPermission(activityDispatcher)) {
                when (connectivity.currentState()) {
                    ConnectivityState.Available -> {
                        // Loading is shown only when there is permission and connectivity. Every
                        // resolveCurrentCity outcome clears it before writing the query or an event.
                        updateLocationLoading(CurrentLocationSuggestion.LocationKind.CURRENT_LOCATION, true)
                        val result = userLocationUseCase.resolveCurrentCity()
                        // Same guard as in the suggestion throttle: a cancelled lookup writes
                        // neither the query nor an event.
                        coroutineContext.ensureActive()
                        when (result) {
                            is LocationLookupResult.Success -> {
                                updateLocationLoading(
                                    CurrentLocationSuggestion.LocationKind.CURRENT_LOCATION,
                                    false
                                )
                                // This is the only programmatic write that sets userInputType to
                                // IdleState; the next line queues a suggestion fetch for the same
                                // title.
                                queryState.value = UserInput(
                                    text = result.location.locationTitle,
                                    options = UserInputOptions(
                                        forceUpdate = true,
                                        userInputType = InlineSearchState.IdleState
                                    )
                                )
                                suggestionsThrottle?.accept(result.location.locationTitle)
                            }

                            is LocationLookupError -> {
                                updateLocationLoading(
                                    CurrentLocationSuggestion.LocationKind.CURRENT_LOCATION,
                                    false
                                )
                                // ResolvableError passes its exception on, LocationDisabled maps
                                // to Dismissed, NetworkError to Refreshed (as a lost connection
                                // does) and CityNotFound to Idle.
                                when (result) {
                                    is LocationLookupError.ResolvableError -> {
                                        eventState.setConsumableValue(
                                            SearchAction.LocationResolvableError(result.exception)
                                        )
                                    }

                                    LocationLookupError.LocationDisabled -> {
                                        eventState.setConsumableValue(
                                            SearchAction.Dismissed
                                        )
                                    }

                                    LocationLookupError.NetworkError -> {
                                        eventState.setConsumableValue(SearchAction.Refreshed)
                                    }

                                    LocationLookupError.CityNotFound -> {
                                        eventState.setConsumableValue(SearchAction.Idle)
                                    }
                                }
                            }
                        }
                    }

                    ConnectivityState.Lost -> {
                        eventState.setConsumableValue(SearchAction.Refreshed)
                    }
                }
            } else {
                eventState.setConsumableValue(SearchAction.Cancelled)
            }
        }
    }

    /**
     * Always stores the result, with a null profile mapped to NoProfile, but rebuilds the visible
     * list only if the query is blank when loading ends, so suggestions for typed text are not
     * replaced; otherwise the stored state is used the next time updateQuery sees blank text.
     */
    private fun launchProfileLoad(scope: CoroutineScope) {
        scope.launch {
            val profile = userProfileUseCase.loadOrNull()
            val nextState = if (profile == null) {
                ProfileState.NoProfile
            } else {
                ProfileState.Ready(profile)
            }
            profileState = nextState
            if (queryState.value.text.isBlank()) {
                updateSuggestionsForProfile(nextState)
            }
        }
    }

    /**
     * Example: argLocation titled "London", query "london" and no matching suggestion gives
     * argLocation's type, while the emitted title stays "london" as typed.
     */
    override fun submit() {
        val currentQuery = queryState.value.text
        val currentSuggestions = suggestionsState.value

        val matchingSuggestion = currentSuggestions
            .filterIsInstance<Suggestion.TextSuggestion.LocationSuggestion>()
            .firstOrNull { it.location?.locationTitle.equals(currentQuery, ignoreCase = true) }

        // A matching suggestion with a null location falls back to OTHER, and text matching
        // neither a suggestion nor argLocation is also OTHER.
        val locationType = when {
            matchingSuggestion == null && argLocation.locationTitle.equals(
                currentQuery,
                ignoreCase = true
            ) -> {
                argLocation.locationType
            }

            matchingSuggestion != null -> {
                matchingSuggestion.location?.locationType ?: OTHER
            }

            else -> OTHER
        }

        eventState.setConsumableValue(
            SearchAction.GoBack(
                LocationWithType(
                    locationTitle = currentQuery,
                    locationType = locationType
                )
            )
        )
    }

    /**
     * A text suggestion becomes the query and queues a fetch for its text; dividers are ignored;
     * location entries go to handleLocationSuggestion.
     */
    override fun search(suggestion: Suggestion) {
        when (suggestion) {
            is Suggestion.TextSuggestion -> {
                queryState.value = UserInput(
                    text = suggestion.text,
                    options = UserInputOptions(forceUpdate = true)
                )
                suggestionsThrottle?.accept(suggestion.text)
            }

            is Suggestion.DividerSuggestion -> Unit

            is CurrentLocationSuggestion -> handleLocationSuggestion(suggestion)
        }
    }

    /**
     * Only the query changes; suggestions and validation stay as they were until updateQuery runs.
     */
    override fun clearQuery() {
        queryState.value = UserInput(
            text = "",
            options = UserInputOptions(forceUpdate = true)
        )
    }

    /**
     * Both throttles are null until this runs, so accept, cancel and run calls made earlier do
     * nothing.
     */
    override fun attachScope(coroutineScope: CoroutineScope) {
        launchSuggestionsQuery(coroutineScope)
        launchCurrentLocationLookup(coroutineScope)
        launchProfileLoad(coroutineScope)
    }

    /**
     * Typed text is stored with default options and validated before branching, so validation is
     * updated even for blank text.
     */
    override fun updateQuery(text: String) {
        queryState.value = UserInput(text)
        validationState.value = jobLocationValidation.validate(text)

        if (text.isBlank()) {
            // Blank text shows the location entries again, using whatever profile state has loaded
            // so far.
            updateSuggestionsForProfile(profileState)
        } else {
            when (validationState.value) {
                is Valid -> {
                    suggestionsThrottle?.accept(text)

                    // Location entries are removed at once, while older text suggestions stay
                    // until the queued fetch replaces them.
                    val currentSuggestions = suggestionsState.value
                    val nonLocationSuggestions = currentSuggestions.filterNot {
                        it is CurrentLocationSuggestion
                    }

                    suggestionsState.value = nonLocationSuggestions
                }

                is TooLong -> {
                    // Over-long text cancels any queued fetch so it cannot refill the list cleared
                    // on the next line.
                    suggestionsThrottle?.cancel()
                    suggestionsState.value = emptyList()
                }
            }
        }
    }

    override fun lookUpCurrentLocation() {
        locationThrottle?.run()
    }

    /**
     * Kept apart from null: NoProfile means loading finished without a profile, while a null field
     * means loading has not finished.
     */
    sealed class ProfileState {
        object NoProfile : ProfileState()
        data class Ready(val userProfile: UserProfile) : ProfileState()
    }
}
