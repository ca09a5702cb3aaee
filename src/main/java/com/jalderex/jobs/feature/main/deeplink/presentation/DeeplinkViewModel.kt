/*
 * Turns incoming deep links into one-shot navigation events for the UI, and keeps a single loading
 * flag in state while a link's data is being fetched. Links arrive two ways: resolveDeeplink
 * resolves a raw string directly, and the init block collects resolutions pushed through the
 * repository's channel, while storeDeeplink hands a raw link to the repository. Every target is
 * mapped in handleDeeplink, either straight to an event or to a coroutine that loads data, raises
 * isLoading, emits an event and lowers the flag again. Profile and Applications targets are parked
 * in pendingDeeplink when the user is signed out, until consumePendingDeeplink replays them. All
 * state changes and events go through one StateEventHolder via the CoroutineScope extensions at
 * the end.
 */
package com.jalderex.jobs.feature.main.deeplink.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.R
import com.jalderex.jobs.archkit.viewmodel.StateEventHolder
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.jobdetails.ApplicationCheckResult
import com.jalderex.jobs.feature.jobdetails.JobDetailsCache
import com.jalderex.jobs.feature.jobs.JobsFlowSource
import com.jalderex.jobs.feature.jobs.RecentSearchesResult
import com.jalderex.jobs.feature.jobs.result.JobsListArguments
import com.jalderex.jobs.feature.main.deeplink.domain.DeepLinkRepository
import com.jalderex.jobs.feature.main.deeplink.domain.DeepLinkResolution
import com.jalderex.jobs.feature.main.deeplink.domain.DeepLinkResolver
import com.jalderex.jobs.feature.main.deeplink.domain.PendingLinkFetcher
import com.jalderex.jobs.feature.main.deeplink.domain.model.DeepLinkTarget
import com.jalderex.jobs.feature.search.SearchCountSource
import com.jalderex.jobs.feature.search.SearchResult
import com.jalderex.jobs.utils.coroutines.handleFlowErrors
import com.jalderex.jobs.utils.coroutines.launchSafely
import com.jalderex.jobs.utils.providers.ResourceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn

class DeeplinkViewModel(
    private val deeplinkProvider: DeepLinkRepository,
    private val deeplinkResolver: DeepLinkResolver,
    private val resourceProvider: ResourceProvider,
    private val authentication: AuthRepository,
    private val firstTimeLaunchUseCase: PendingLinkFetcher,
    private val prepareJobDetailsUseCase: JobDetailsCache,
    private val recentSearchesUseCase: JobsFlowSource,
    private val prepareSearchCriteriaForNavigationUseCase: SearchCountSource
) : ViewModel() {

    /**
     * Starts with isLoading false; every state update and event in this class passes through this
     * holder.
     */
    private val stateHolder = StateEventHolder<State, DeeplinkEvent>(
        initialState = State(
            isLoading = false
        )
    )
    val state get() = stateHolder.state
    val event get() = stateHolder.events

    /**
     * Set only by navigateOrRequireLogin for a signed-out user and cleared by
     * consumePendingDeeplink; it holds at most one target, so a later one overwrites an earlier
     * one.
     */
    private var pendingDeeplink: DeepLinkTarget? = null

    /**
     * Conflated, so it keeps at most one unreceived signal: several deliveries before
     * resolveDeeplink waits collapse into one, and a signal sent while nobody waits stays until it
     * is received.
     */
    private val deliveredLinks = Channel<Unit>(Channel.CONFLATED)

    init {
        // Collection runs for as long as viewModelScope lives. The provider's channel outlives this
        // view model, so ending the collection leaves it open for the next one.
        deeplinkProvider.deepLinks.receiveAsFlow()
            .handleFlowErrors { resolution ->
                handleDeeplink(resolution.target)
                // Sent after handleDeeplink returns, which for RecentSearch, SavedSearch and
                // JobDetails only means their loading coroutine was launched, not that its event
                // was sent.
                deliveredLinks.trySend(Unit)
            }
            .launchIn(viewModelScope)
    }

    fun resolveDeeplink(
        link: String
    ) {
        viewModelScope.launch {
            // Yields the Success result or null; the Excluded branch can also end the coroutine
            // early.
            val resolution = when (val result = deeplinkResolver.resolve(link)) {
                is DeepLinkResolution.Success -> result

                // Wait briefly for a link delivered through the provider
                DeepLinkResolution.Excluded -> {
                    // withTimeoutOrNull returns null once 2000 ms pass with no signal, and Unit
                    // otherwise. Non-null means the collector already called handleDeeplink for a
                    // provider link, so only StartRegularFlow is left to send here.
                    if (withTimeoutOrNull(2_000) { deliveredLinks.receive() } != null) {
                        sendEvent(DeeplinkEvent.StartRegularFlow)
                        return@launch
                    }
                    null
                }

                DeepLinkResolution.Failure -> null
            }

            // With a resolved link, its target's event is sent (or its loader started) before
            // StartRegularFlow, and the landing and permission steps are skipped.
            if (resolution != null) {
                handleDeeplink(resolution.target)
                sendEvent(DeeplinkEvent.StartRegularFlow)
                return@launch
            }

            // The landing screen is shown only when isFirstUse returns true and the user is
            // not signed in. Notification permission is requested in both branches, and in the
            // first branch it comes after the landing event.
            val isFirstTime = firstTimeLaunchUseCase.isFirstUse()
            // Example: first use but already signed in goes to the else branch, so the events are
            // RequestNotificationPermissions and then StartRegularFlow.
            if (isFirstTime && !authentication.isSignedIn()) {
                sendEvent(DeeplinkEvent.GoToLandingScreen)
                sendEvent(DeeplinkEvent.RequestNotificationPermissions)
            } else {
                sendEvent(DeeplinkEvent.RequestNotificationPermissions)
            }
            sendEvent(DeeplinkEvent.StartRegularFlow)
        }
    }

    /**
     * Called both by the init collector and by resolveDeeplink. Search, Alerts, SavedJobs,
     * Feedback and Notifications send their event at once; the three loading targets send theirs
     * later, so those events can arrive after StartRegularFlow.
     */
    fun handleDeeplink(
        deepLinkTarget: DeepLinkTarget
    ) {
        when (deepLinkTarget) {
            is DeepLinkTarget.RecentSearch -> {
                resolveRecentSearches()
            }

            is DeepLinkTarget.Search -> {
                viewModelScope.sendEvent(DeeplinkEvent.GoToJobList(deepLinkTarget.args))
            }

            is DeepLinkTarget.SavedSearch -> {
                resolveSearchCriteria(deepLinkTarget)
            }

            is DeepLinkTarget.JobDetails -> {
                resolveJobDetails(deepLinkTarget)
            }

            DeepLinkTarget.Profile,
            DeepLinkTarget.Applications -> {
                navigateOrRequireLogin(deepLinkTarget)
            }

            DeepLinkTarget.Alerts -> {
                viewModelScope.sendEvent(DeeplinkEvent.GoToAlerts)
            }

            DeepLinkTarget.SavedJobs -> {
                viewModelScope.sendEvent(DeeplinkEvent.GoToSavedJobs)
            }

            DeepLinkTarget.Feedback -> {
                viewModelScope.sendEvent(DeeplinkEvent.GoToFeedback)
            }
            DeepLinkTarget.Notifications -> {
                viewModelScope.sendEvent(DeeplinkEvent.GoToNotifications)
            }
        }
    }

    /**
     * The else branch does nothing, since handleDeeplink passes only Profile or Applications here.
     */
    private fun navigateOrRequireLogin(target: DeepLinkTarget) {
        if (authentication.isSignedIn()) {
            when (target) {
                DeepLinkTarget.Profile -> viewModelScope.sendEvent(DeeplinkEvent.GoToProfile)
                DeepLinkTarget.Applications -> viewModelScope.sendEvent(DeeplinkEvent.GoToApplications)
                else -> Unit
            }
        } else {
            pendingDeeplink = target
            viewModelScope.sendEvent(DeeplinkEvent.GoToLogin)
        }
    }

    fun storeDeeplink(link: String) {
        deeplinkProvider.submitLink(link)
    }

    /**
     * first() takes only the flow's current emission. EmptyResult sends no event and just clears
     * the loading flag; Loaded continues the first search in the list.
     */
    private fun resolveRecentSearches() {
        viewModelScope.launchSafely {
            updateState { it.copy(isLoading = true) }
            val recent = recentSearchesUseCase.observeRecentSearches().first()

            when (recent) {
                RecentSearchesResult.EmptyResult -> {}
                is RecentSearchesResult.Loaded -> {
                    recent.searches.first().let {
                        sendEvent(DeeplinkEvent.GoToJobList(JobsListArguments.ContinueSearching(it.id)))
                    }
                }
            }
        }.invokeOnCompletion {
            // invokeOnCompletion runs however the job ends, so isLoading is reset after success,
            // failure or cancellation.
            viewModelScope.updateState { it.copy(isLoading = false) }
        }
    }

    private fun resolveJobDetails(deepLinkTarget: DeepLinkTarget.JobDetails) {
        viewModelScope.launchSafely {
            updateState { it.copy(isLoading = true) }

            // AlreadyApplied opens the job's details, Failed shows the no-connection message, and
            // NotFound shows the noJobMessage text.
            val event = when (prepareJobDetailsUseCase.loadCachedJobDetails(deepLinkTarget.jobId)) {
                ApplicationCheckResult.AlreadyApplied -> DeeplinkEvent.GoToJobDetails(deepLinkTarget.jobId)
                ApplicationCheckResult.Failed -> DeeplinkEvent.ShowNoConnectionMessage
                ApplicationCheckResult.NotFound -> DeeplinkEvent.ShowErrorMessage(resourceProvider.getString(R.string.noJobMessage))
            }
            sendEvent(event)

        }.invokeOnCompletion {
            viewModelScope.updateState { it.copy(isLoading = false) }
        }
    }

    private fun resolveSearchCriteria(deepLinkTarget: DeepLinkTarget.SavedSearch) {
        viewModelScope.launchSafely {
            updateState { it.copy(isLoading = true) }

            // On Success the list opens with the searchId from the result, not the id from the
            // link.
            val event = when (
                val result = prepareSearchCriteriaForNavigationUseCase.loadSearchCount(deepLinkTarget.id)
            ) {
                is SearchResult.Success -> DeeplinkEvent.GoToJobList(JobsListArguments.ContinueSearching(result.searchId))
                SearchResult.NotFound -> DeeplinkEvent.ShowErrorMessage(resourceProvider.getString(R.string.noSearchMessage))
                SearchResult.Unavailable -> DeeplinkEvent.ShowNoConnectionMessage
            }
            sendEvent(event)

        }.invokeOnCompletion {
            viewModelScope.updateState { it.copy(isLoading = false) }
        }
    }

    /**
     * Replays the parked target once and clears it; it does nothing when no target is parked.
     */
    fun consumePendingDeeplink() {
        pendingDeeplink?.let { target ->
            when (target) {
                DeepLinkTarget.Profile -> viewModelScope.sendEvent(DeeplinkEvent.GoToProfile)
                DeepLinkTarget.Applications -> viewModelScope.sendEvent(DeeplinkEvent.GoToApplications)
                else -> Unit
            }
            pendingDeeplink = null
        }
    }

    /**
     * Declared as extensions so the holder gets the caller's scope: inside launched blocks that is
     * the coroutine's own scope, and outside it is viewModelScope.
     */
    fun CoroutineScope.updateState(action: (State) -> State) {
        stateHolder.updateState(this, action)
    }

    fun CoroutineScope.sendEvent(event: DeeplinkEvent) {
        stateHolder.sendEvent(this, event)
    }

    /**
     * One-shot events the UI reacts to; only ShowErrorMessage, GoToJobList and GoToJobDetails
     * carry data.
     */
    sealed interface DeeplinkEvent {
        data class ShowErrorMessage(val message: String) : DeeplinkEvent
        data object ShowNoConnectionMessage : DeeplinkEvent
        data class GoToJobList(val args: JobsListArguments) : DeeplinkEvent
        data class GoToJobDetails(val id: Long) : DeeplinkEvent
        data object GoToLandingScreen : DeeplinkEvent
        data object GoToProfile : DeeplinkEvent
        data object GoToApplications : DeeplinkEvent
        data object GoToAlerts : DeeplinkEvent
        data object GoToSavedJobs : DeeplinkEvent
        data object GoToFeedback : DeeplinkEvent
        data object GoToNotifications : DeeplinkEvent
        data object GoToLogin : DeeplinkEvent
        data object RequestNotificationPermissions : DeeplinkEvent
        data object StartRegularFlow : DeeplinkEvent
    }

    /**
     * The only state this screen holds is whether a deep link's data is loading.
     */
    data class State(
        val isLoading: Boolean
    )
}
