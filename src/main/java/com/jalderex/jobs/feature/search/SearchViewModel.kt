/*
 * Drives the search landing screen by exposing the job count, recent searches, logo loader,
 * suggested-action state and one-shot navigation events as flows and LiveData, and by turning UI
 * callbacks into analytics events and navigation. Construction handles any auth event, starts
 * suggested-action observation when a feature flag allows it, and activates suggested actions.
 * Recent-search and connectivity observation start only when lazyLiveData is first read. Job
 * counts are fetched through one throttled action shared by reconnection and retry, which writes
 * Loading and then Ready or an error into jobCountState. The search button and the apply-job
 * action read that state to pass the current count, or null, into jobs-list arguments.
 */
package com.jalderex.jobs.feature.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.throttling.LeadingThrottle
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.feature.jobs.JobCountState
import com.jalderex.jobs.feature.jobs.JobCountState.JobCountError
import com.jalderex.jobs.feature.jobs.JobCountState.JobCountLoading
import com.jalderex.jobs.feature.jobs.JobsFlowSource
import com.jalderex.jobs.feature.jobs.JobsState
import com.jalderex.jobs.feature.jobs.RecentSearchesResult
import com.jalderex.jobs.feature.jobs.result.JobsListArguments
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationResult
import com.jalderex.jobs.feature.search.SearchViewModel.NavigationEvent.CompleteProfileSaved
import com.jalderex.jobs.feature.search.SearchViewModel.NavigationEvent.DesiredSalarySubmitted
import com.jalderex.jobs.feature.search.SearchViewModel.NavigationEvent.GoToDailyRecommendations
import com.jalderex.jobs.feature.search.SearchViewModel.NavigationEvent.GoToLogin
import com.jalderex.jobs.feature.search.SearchViewModel.NavigationEvent.GoToRegister
import com.jalderex.jobs.feature.search.SearchViewModel.NavigationEvent.JobsList
import com.jalderex.jobs.feature.search.SearchViewModel.NavigationEvent.OpenCompleteProfileDrawer
import com.jalderex.jobs.feature.search.SearchViewModel.NavigationEvent.OpenCvDrawer
import com.jalderex.jobs.feature.search.SearchViewModel.NavigationEvent.OpenDesiredSalaryDrawer
import com.jalderex.jobs.feature.search.SearchViewModel.NavigationEvent.OpenInlineSearch
import com.jalderex.jobs.feature.search.SearchViewModel.NavigationEvent.ShowNoConnectionMessage
import com.jalderex.jobs.feature.search.SearchViewModel.RecentSearchesState.DisplayLastSearchesList
import com.jalderex.jobs.feature.search.SearchViewModel.RecentSearchesState.Empty
import com.jalderex.jobs.feature.search.analytics.RecentSearchAnalytics
import com.jalderex.jobs.feature.search.analytics.SearchAnalyticsEvents
import com.jalderex.jobs.feature.search.domain.RecentSearchesRepository
import com.jalderex.jobs.feature.search.domain.SearchesFlowSource
import com.jalderex.jobs.feature.search.landing.LandingDataSource
import com.jalderex.jobs.feature.search.landing.LandingEmptyState
import com.jalderex.jobs.feature.search.landing.LandingResult
import com.jalderex.jobs.feature.search.landing.RecentSearch
import com.jalderex.jobs.feature.search.logo.LogoLoaderFactory
import com.jalderex.jobs.feature.search.logo.loader.LogoLoader
import com.jalderex.jobs.feature.search.presentation.model.SearchViewState
import com.jalderex.jobs.feature.search.presentation.model.SuggestedAction
import com.jalderex.jobs.feature.search.viewobjects.RecentSearchViewObject
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.coroutines.handleFlowErrors
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.nullToZero
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * appConfigRepository is a plain parameter rather than a property, so it is only reachable from
 * initializers and the init block, where it gates suggested-action observation.
 */
class SearchViewModel(
    private val model: SearchInteractor,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val connectivity: ConnectivityChecker,
    private val dynamicLogoUseCase: LogoLoaderFactory,
    private val landingScreenUseCase: LandingDataSource,
    private val authEvent: AuthEventMessage?,
    private val suggestedActionsUseCase: SearchesFlowSource,
    private val suggestedActionsActivationUseCase: RecentSearchesRepository,
    private val jobSearchAnalyticProvider: SearchAnalyticsEvents,
    private val ga4EventProvider: AnalyticsTracker,
    private val recentSearchesUseCase: JobsFlowSource,
    appConfigRepository: FeatureFlagMapper,
) : BaseViewModel() {
    /**
     * Stays null until updateDynamicLogo is called.
     */
    private val logoState = MutableStateFlow<LogoLoader?>(null)
    /**
     * filterNotNull hides the initial null, so collectors receive nothing until a loader has been
     * created.
     */
    val observeLogoState: Flow<LogoLoader>
        get() = logoState.asStateFlow().filterNotNull()

    /**
     * Being a StateFlow, it replays its latest value to every new collector, starting with an
     * event that wraps null, so collectors must handle a null navigation event.
     */
    private val navigationEvents = MutableStateFlow<ConsumableEvent<NavigationEvent?>>(
        ConsumableEvent(null)
    )

    val observeNavigationEvents: Flow<ConsumableEvent<NavigationEvent?>>
        get() = navigationEvents.asStateFlow()

    /**
     * Each subtype is a request for the screen to navigate or show something. Only JobsList
     * carries data, which are the arguments for the jobs list.
     */
    sealed class NavigationEvent {
        data object OpenCvDrawer : NavigationEvent()
        data object OpenDesiredSalaryDrawer : NavigationEvent()
        data object OpenCompleteProfileDrawer : NavigationEvent()
        data object ShowNoConnectionMessage : NavigationEvent()
        data object GoToLogin : NavigationEvent()
        data object GoToRegister : NavigationEvent()
        data class JobsList(val arguments: JobsListArguments) : NavigationEvent()
        data object GoToDailyRecommendations : NavigationEvent()
        data object DesiredSalarySubmitted : NavigationEvent()
        data object CompleteProfileSaved : NavigationEvent()
        data object OpenInlineSearch : NavigationEvent()
    }

    /**
     * Starts as Idle and is written only by observeSuggestedActions.
     */
    private val searchState = MutableStateFlow<SearchViewState>(SearchViewState.Idle)
    val searchStateFlow: StateFlow<SearchViewState> = searchState.asStateFlow()

    /**
     * Starts as Empty, so the UI sees an empty list until getSearchItems first emits.
     */
    private val recentSearchesLiveData = MutableLiveData<RecentSearchesState>(Empty)
    /**
     * The first read of this property, from the UI or from onRecentSearchClicked, runs observeData
     * exactly once, so recent searches and connectivity are only observed after that read. Later
     * reads return the same LiveData without starting new collectors.
     */
    val lazyLiveData: LiveData<RecentSearchesState> by lazy {
        observeData()
        recentSearchesLiveData
    }

    /**
     * Kept in memory only, so the carousel event is sent once per ViewModel instance and not once
     * per screen display.
     */
    private var hasTrackedScreenView: Boolean = false

    /**
     * The block reads mutableJobCountState, which is declared further down. run() is only called
     * from observeData and onRetryClicked, both after construction.
     */
    private val throttledAction = LeadingThrottle(viewModelScope) {
        // Only the current connectivity state is checked, with no waiting. When the connection is
        // lost, the UI gets a no-connection message and the count goes straight to the error
        // state, with no fetch attempted.
        when (connectivity.currentState()) {
            ConnectivityState.Lost -> {
                navigationEvents.setConsumableValue(
                    ShowNoConnectionMessage
                )
                mutableJobCountState.value = JobCountError
            }

            ConnectivityState.Available -> {
                // Loading is published before the suspending fetch, so the UI can show progress
                // while it runs.
                mutableJobCountState.value = JobCountLoading
                val result = model.fetchJobCount()
                // Any result that is not JobsState.JobCountState becomes JobCountError, so the
                // fetch's other outcomes all look the same to the UI.
                mutableJobCountState.value = when (result) {
                    is JobsState.JobCountState -> JobCountState.Ready(result.jobCount)
                    else -> JobCountError
                }
            }
        }
    }

    /**
     * Has no initial value, so jobCountState.value is null until the throttled action first runs.
     * Callers that cast to Ready then get a null job count.
     */
    private val mutableJobCountState: MutableLiveData<JobCountState> = MutableLiveData()
    val jobCountState: LiveData<JobCountState>
        get() = mutableJobCountState


    /**
     * Called only from the lazyLiveData initializer. Landing content is fetched only when no auth
     * event was passed in, so an auth redirect is never followed by a landing redirect.
     */
    private fun observeData() {
        if (authEvent == null) {
            handleLandingScreen()
        }

        viewModelScope.launch {
            // Every emission replaces the whole state. An empty list maps to Empty and anything
            // else is wrapped in DisplayLastSearchesList.
            model.getSearchItems().collect {
                recentSearchesLiveData.value =
                    if (it.isEmpty()) {
                        Empty
                    } else {
                        DisplayLastSearchesList(it)
                    }
            }
        }

        viewModelScope.launch {
            // Skip the first emitted state and react only to later changes.
            connectivity.observeState()
                .drop(1)
                .collect { connectivityState ->
                    when (connectivityState) {
                        // For example, if the state is Available when collection starts and later
                        // goes Lost and then Available, only that second Available triggers a
                        // refetch. Lost and other states are ignored here.
                        ConnectivityState.Available -> {
                            // Refreshes both the total job count and the new-jobs count on
                            // reconnection.
                            throttledAction.run()
                            model.refreshNewJobsCount()
                        }

                        else -> Unit
                    }
                }
        }
    }

    /**
     * Only AuthEventMessage.Event is acted on. Register opens registration and SignIn opens login,
     * and every other message is ignored.
     */
    fun handleAuthEvent(authEvent: AuthEventMessage) {
        when (authEvent) {
            is AuthEventMessage.Event -> when (authEvent.authEvent) {
                AuthEvent.AuthEventRegister -> {
                    Timber.d("reed_temp_log Open login page for AuthEventRegister")
                    navigationEvents.setConsumableValue(
                        GoToRegister
                    )
                }

                AuthEvent.AuthEventSignIn -> {
                    Timber.d("reed_temp_log Open login page for AuthEventSignIn")
                    navigationEvents.setConsumableValue(
                        GoToLogin
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * Runs the fetch in viewModelScope. NoResult leaves the screen as it is, an empty state sends
     * the user to daily recommendations, and a recent search reopens the jobs list for that
     * search's id.
     */
    fun handleLandingScreen() {
        viewModelScope.launch {
            when (val result = landingScreenUseCase.fetchLandingContent()) {
                LandingResult.NoResult -> Unit
                LandingEmptyState -> navigationEvents.setConsumableValue(
                    GoToDailyRecommendations
                )

                is RecentSearch -> navigationEvents.setConsumableValue(
                    JobsList(JobsListArguments.ContinueSearching(searchId = result.searchId))
                )
            }
        }
    }

    /**
     * Takes only the first emission of the recent-searches flow. When it is Loaded, the search
     * listed first is continued, and when it is empty nothing happens.
     */
    fun continueLastSearch() {
        viewModelScope.launch {
            when (val result = recentSearchesUseCase.observeRecentSearches().first()) {
                RecentSearchesResult.EmptyResult -> Unit
                is RecentSearchesResult.Loaded -> {
                    val id = result.searches.first().id
                    navigationEvents.setConsumableValue(
                        JobsList(JobsListArguments.ContinueSearching(searchId = id))
                    )
                }
            }
        }
    }

    fun onSearchButtonClicked() {
        // Holds null unless the count is Ready, for example while loading, after an error or
        // before any fetch.
        val jobCount = (jobCountState.value as? JobCountState.Ready)?.jobCount

        // The analytics event gets the count passed through nullToZero, while the navigation
        // arguments below keep the raw value, which may be null.
        analyticsEventsTracker.trackEvent(
            jobSearchAnalyticProvider.createRunSearchEvent(jobCount.nullToZero()),
        )
        navigationEvents.setConsumableValue(
            JobsList(
                JobsListArguments.SearchByProvidedValues(
                    jobCountTotal = jobCount
                )
            )
        )
    }

    /**
     * The analytics event is sent right away, before the clear finishes in the coroutine. If
     * getSearchItems then emits an empty list, the collector in observeData switches the state to
     * Empty.
     */
    fun onClearAllClicked() {
        analyticsEventsTracker.trackEvent(
            ga4EventProvider.trackRecentSearchCleared(),
        )
        viewModelScope.launch {
            model.clearRecentSearches()
        }
    }

    fun onProfileSaved() {
        navigationEvents.setConsumableValue(CompleteProfileSaved)
    }

    fun onDesiredSalarySubmitted() {
        navigationEvents.setConsumableValue(DesiredSalarySubmitted)
    }

    /**
     * The choice between a dark and a light loader is made by the factory from the flag. The new
     * value reaches observeLogoState collectors.
     */
    fun updateDynamicLogo(isDarkMode: Boolean) {
        logoState.value = dynamicLogoUseCase.createLoader(isDarkMode)
    }

    fun onInlineSearchClicked() {
        analyticsEventsTracker.trackEvent(
            ga4EventProvider.searchBarEvent(AnalyticsScreen.HOMESCREEN),
        )
        navigationEvents.setConsumableValue(OpenInlineSearch)
    }

    fun onRecentSearchClicked(
        clickedItem: RecentSearchViewObject,
        position: Int,
    ) {
        // Reading lazyLiveData here starts observation if nothing has read it yet. Clicks are only
        // acted on when the list state is DisplayLastSearchesList. Any other state is logged as an
        // IllegalStateException and produces no navigation and no analytics.
        if (lazyLiveData.value is DisplayLastSearchesList) {
            analyticsEventsTracker.trackEvent(
                // Positions are reported starting from 1.
                RecentSearchAnalytics.buildEvent(clickedItem.analyticsData, position + 1),
            )
            navigationEvents.setConsumableValue(
                JobsList(
                    JobsListArguments.ContinueSearching(
                        searchId = clickedItem.id
                    )
                )
            )
        } else {
            Timber.e(IllegalStateException("RecentSearchViewObject is not in the DisplayLastSearchesList state!"))
        }
    }

    /**
     * Call on every appearance of the carousel. Only the first call per instance sends the event.
     */
    fun trackFirstView() {
        if (!hasTrackedScreenView) {
            analyticsEventsTracker.trackEvent(
                ga4EventProvider.recentSearchCarouselEvent()
            )
            hasTrackedScreenView = true
        }
    }

    /**
     * Only a completed registration leads anywhere, and then it resumes the latest recent search
     * through continueLastSearch.
     */
    fun onRegistrationResult(result: RegistrationResult) {
        when (result) {
            is RegistrationResult.RegistrationCompleted -> {
                continueLastSearch()
            }

            else -> Unit
        }
    }

    /**
     * The navigation event is set before the analytics event is tracked.
     */
    fun onSuggestedActionClicked(suggestedAction: SuggestedAction) {
        navigationEvents.setConsumableValue(
            when (suggestedAction) {

                SuggestedAction.UPLOAD_CV ->
                    OpenCvDrawer

                SuggestedAction.PROVIDE_SALARY ->
                    OpenDesiredSalaryDrawer

                SuggestedAction.COMPLETE_PROFILE ->
                    OpenCompleteProfileDrawer

                // Uses the same count lookup as onSearchButtonClicked, so the jobs list receives
                // null when the count is not Ready.
                SuggestedAction.APPLY_JOB -> {
                    val jobCount = (jobCountState.value as? JobCountState.Ready)?.jobCount
                    JobsList(
                        JobsListArguments.SearchByProvidedValues(
                            jobCountTotal = jobCount
                        )
                    )
                }
            }
        )

        analyticsEventsTracker.trackEvent(
            ga4EventProvider.actionRecommendationsEvent(
                suggestedAction
            )
        )
    }

    /**
     * Fetches the job count through the shared throttled action and refreshes the new-jobs count
     * in a separate coroutine, so the two run independently.
     */
    fun onRetryClicked() {
        throttledAction.run()
        viewModelScope.launch {
            model.refreshNewJobsCount()
        }
    }

    /**
     * Called from init only when the SUGGESTED_ACTIONS flag is enabled. Collection is tied to
     * viewModelScope.
     */
    fun observeSuggestedActions() {
        suggestedActionsUseCase.observeSuggestedActions()
            .handleFlowErrors { suggestedActions: List<SuggestedAction> ->
                if (suggestedActions.isNotEmpty()) {
                    // A non-empty list always replaces the current state, even during the
                    // four-second Completed pause.
                    searchState.value = SearchViewState.SuggestedActionsUI.Actions(suggestedActions)
                } else {
                    // An empty list only shows Completed when actions were on screen just before.
                    // For example, Actions([UPLOAD_CV]) followed by an empty list gives Completed
                    // and then Idle 4000 ms later, while Idle followed by an empty list stays
                    // Idle.
                    if (searchState.value is SearchViewState.SuggestedActionsUI.Actions) {
                        // Keep the interim state for four seconds before returning to idle.
                        searchState.value = SearchViewState.SuggestedActionsUI.Completed
                        delay(4000)
                        searchState.value = SearchViewState.Idle
                    } else {
                        searchState.value = SearchViewState.Idle
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Backs lazyLiveData. DisplayLastSearchesList is only built from a non-empty list, in
     * observeData.
     */
    sealed class RecentSearchesState {
        data object Empty : RecentSearchesState()
        data class DisplayLastSearchesList(
            val recentSearches: List<RecentSearchViewObject>,
        ) : RecentSearchesState()
    }

    /**
     * Declared after all properties, so everything, including mutableJobCountState, is initialized
     * before it runs. An auth event passed in at construction is handled right away and may set a
     * navigation event before any collector subscribes.
     */
    init {
        authEvent?.let { handleAuthEvent(it) }

        if (appConfigRepository.isEnabled(FeatureFlag.SUGGESTED_ACTIONS)) {
            observeSuggestedActions()
        }

        // Activation is launched on every construction, whatever the feature flag says.
        viewModelScope.launch {
            suggestedActionsActivationUseCase.activateSuggestedActions()
        }
    }
}
