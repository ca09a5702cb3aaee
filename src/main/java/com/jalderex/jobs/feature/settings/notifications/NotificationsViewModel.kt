/*
 * Backs a notification settings screen with a screen state flow and a one-shot event flow. The
 * first read of screenStateFlow starts collecting sign-in events. Each emission stores the auth
 * state, then loads either the account preferences (signed in) or the signed-out settings, first
 * from the local source and then from the network when connected. Each toggle setter tracks an
 * analytics event, returns with a snackbar when offline, and marks a save in progress. It then
 * saves in viewModelScope and either commits the new value or writes the opposite value with an
 * error snackbar. The push-off banner comes from the system channel status through
 * resolvePushState.
 */
package com.jalderex.jobs.feature.settings.notifications

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.alerts.list.data.AlertsListSource
import com.jalderex.jobs.feature.alerts.list.data.ExistenceResult
import com.jalderex.jobs.feature.auth.AuthSignInSource
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.settings.notifications.EmailNotificationsState.Hidden
import com.jalderex.jobs.feature.settings.notifications.LoadState.LoadFailure.LoadNetworkFailure
import com.jalderex.jobs.feature.settings.notifications.NotificationsEvent.NavigateToHelp
import com.jalderex.jobs.feature.settings.notifications.NotificationsEvent.NavigateToProfile
import com.jalderex.jobs.feature.settings.notifications.NotificationsEvent.ShowErrorSnackbar
import com.jalderex.jobs.feature.settings.notifications.NotificationsEvent.ShowSnackbar
import com.jalderex.jobs.feature.settings.notifications.NotificationsViewState.Loading
import com.jalderex.jobs.feature.settings.notifications.NotificationsViewState.Ready
import com.jalderex.jobs.feature.settings.notifications.PushAlertState.NewJobsMessage
import com.jalderex.jobs.feature.settings.notifications.PushAlertState.PushAlertHidden
import com.jalderex.jobs.feature.settings.notifications.PushAlertState.TurnOnMessage
import com.jalderex.jobs.feature.settings.notifications.PushState.PushEnabled
import com.jalderex.jobs.feature.settings.notifications.ToggleState.ToggleOff
import com.jalderex.jobs.feature.settings.notifications.ToggleState.ToggleOn
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.notifications.NotificationChecker
import com.jalderex.jobs.utils.notifications.NotificationStatus
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Two sources split the work by auth state: notificationsUseCase serves signed-in users with a
 * config built by PushNotificationsStateMapper.toConfig, and notificationsSignOutUseCase serves
 * signed-out users with a domain model.
 */
class NotificationsViewModel(
    private val notificationsUseCase: NotificationPreferencesRepository,
    private val notificationsSignOutUseCase: NotificationSettingsSource,
    private val authenticationUseCase: AuthSignInSource,
    private val connectivity: ConnectivityChecker,
    private val cachedJobAlertsUseCase: AlertsListSource,
    private val pushNotificationsChecker: NotificationChecker,
    private val ga4EventProvider: AnalyticsTracker,
    private val analyticsEventsTracker: AnalyticsEventHandler
) : BaseViewModel() {

    /**
     * Written only by the collector in observeAuthState, so setPushNotificationsEnabled needs at
     * least one auth emission first; reading a lateinit property before it is set throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentAuthState: AuthState

    /**
     * Stays Loading until the first load writes a Ready state, and every public setter checks for
     * Ready before acting.
     */
    private val screenState = MutableStateFlow<NotificationsViewState>(Loading)
    /**
     * Starts with a wrapped null so collectors have a value before any real event; each
     * setConsumableValue replaces the whole event.
     */
    private val events = MutableStateFlow(ConsumableEvent<NotificationsEvent?>(null))

    /**
     * Read-only view of the events, so only this class can emit them.
     */
    val eventsFlow: StateFlow<ConsumableEvent<NotificationsEvent?>>
        get() = events

    // Observing the auth state starts on first access
    val screenStateFlow: StateFlow<NotificationsViewState> by lazy {
        // The lazy block runs only once, so repeated reads of screenStateFlow never launch a
        // second auth collector.
        observeAuthState()
        screenState
    }

    /**
     * Re-reads the system notification status, for example after the user returns from system
     * settings, and changes only the banner flag, keeping the toggle values.
     */
    fun refreshPushState() {
        withReadyState { currentState ->
            val pushNotificationsState = currentState.pushNotificationsState

            // Only PushEnabled has a banner flag to update, so any other push state is logged as
            // an error and the screen is left unchanged.
            when (pushNotificationsState) {
                is PushEnabled -> {
                    val pushState = resolvePushState()
                    screenState.value = currentState.copy(
                        pushNotificationsState = pushNotificationsState.copy(
                            showPushNotificationsOffAlert = pushState
                        )
                    )
                }
                else -> Timber.e(
                    IllegalStateException(
                        "Push notifications state should be Ready, but actual state is: ${screenState.value}"
                    )
                )
            }

        }
    }


    /**
     * Toggles the career advice email. The analytics event is sent before the connectivity check,
     * so it is tracked even when the change is refused offline.
     */
    fun setCareerAdviceEnabled(enabled: Boolean) {
        analyticsEventsTracker.trackEvent(ga4EventProvider.emailCareerAdviceEvent(enabled))

        // Only Lost blocks the save. Any other connectivity state goes on to the network call, and
        // its result decides the outcome.
        if (connectivity.currentState() == ConnectivityState.Lost) {
            events.setConsumableValue(ShowSnackbar)
            return
        }

        withReadyState { currentState ->
            val emailNotificationsState = currentState.emailNotificationsState

            when (emailNotificationsState) {
                is EmailNotificationsState.Visible -> {
                    // Builds the full config from the current screen and changes only
                    // careerAdvice, so the save sends every other preference unchanged.
                    val updatedState = PushNotificationsStateMapper
                        .toConfig(currentState)
                        .copy(careerAdvice = enabled)
                    // Marks the save in progress with ToggleOff. Both result branches below set it
                    // back to ToggleOn.
                    screenState.value = currentState.copy(loadingModalState = ToggleOff)

                    // Both results below are built from currentState, captured before the launch,
                    // so anything written to screenState while the save runs is replaced.
                    viewModelScope.launch {
                        when (notificationsUseCase.savePreferences(updatedState)) {
                            // Success commits the requested value, for example enabled = true sets
                            // careerAdvice to true.
                            DeleteState.DeleteSuccess -> screenState.value = currentState.copy(
                                emailNotificationsState = emailNotificationsState.copy(
                                    careerAdvice = enabled
                                ),
                                loadingModalState = ToggleOn
                            )

                            // On failure the flag is set to the opposite of the request, for
                            // example enabled = true leaves careerAdvice false, and an error
                            // snackbar is emitted.
                            DeleteState.DeleteFailure.DeleteNetworkFailure -> {
                                events.setConsumableValue(ShowErrorSnackbar)
                                screenState.value = currentState.copy(
                                    emailNotificationsState = emailNotificationsState.copy(
                                        careerAdvice = enabled.not()
                                    ),
                                    loadingModalState = ToggleOn
                                )

                            }
                        }
                    }
                }

                else ->
                    Timber.e(
                        IllegalStateException(
                            "Email notifications state should be Visible, but actual state is: ${screenState.value}"
                        )
                    )
            }
        }
    }

    /**
     * Same flow as setCareerAdviceEnabled, applied to the courses flag: offline snackbar,
     * in-progress marker, save, then commit or write the opposite value.
     */
    fun setCoursesEnabled(enabled: Boolean) {
        analyticsEventsTracker.trackEvent(ga4EventProvider.emailCoursesEvent(enabled))
        if (connectivity.currentState() == ConnectivityState.Lost) {
            events.setConsumableValue(ShowSnackbar)
            return
        }

        withReadyState { currentState ->
            val emailNotificationsState = currentState.emailNotificationsState

            when (emailNotificationsState) {
                is EmailNotificationsState.Visible -> {
                    val updatedState = PushNotificationsStateMapper
                        .toConfig(currentState)
                        .copy(courses = enabled)
                    screenState.value = currentState.copy(loadingModalState = ToggleOff)

                    viewModelScope.launch {
                        when (notificationsUseCase.savePreferences(updatedState)) {
                            DeleteState.DeleteSuccess -> screenState.value = currentState.copy(
                                emailNotificationsState = emailNotificationsState.copy(courses = enabled),
                                loadingModalState = ToggleOn
                            )

                            DeleteState.DeleteFailure.DeleteNetworkFailure -> {
                                events.setConsumableValue(ShowErrorSnackbar)
                                screenState.value = currentState.copy(
                                    emailNotificationsState = emailNotificationsState.copy(courses = enabled.not()),
                                    loadingModalState = ToggleOn
                                )
                            }
                        }
                    }
                }

                else ->
                    Timber.e(
                        IllegalStateException(
                            "Email notifications state should be Visible, but actual state is: ${screenState.value}"
                        )
                    )
            }
        }
    }

    /**
     * Toggles the new-jobs push setting, choosing the backend by the last auth state seen.
     */
    fun setPushNotificationsEnabled(enabled: Boolean) {
        analyticsEventsTracker.trackEvent(ga4EventProvider.newJobNotificationEvent(enabled))

        if (connectivity.currentState() == ConnectivityState.Lost) {
            events.setConsumableValue(ShowSnackbar)
            return
        }

        // The choice uses the stored auth state, not a fresh query, so it follows the latest
        // emission from observeSignInEvents.
        when (currentAuthState) {
            AuthState.SIGNED_IN -> setPushWhenSignedIn(enabled)
            AuthState.SIGNED_OUT -> setPushWhenSignedOut(enabled)
        }
    }

    /**
     * Unlike withReadyState, a non-Ready screen is ignored here without logging.
     */
    private fun setPushWhenSignedOut(enabled: Boolean) {
        val currentState = screenState.value

        when (currentState) {
            is Ready -> {
                when (val pushNotificationsState = currentState.pushNotificationsState) {
                    is PushEnabled -> {
                        // Signed-out settings are saved as a domain model, so the push flag is
                        // named optIntoNewJobs there but newJobsPush on screen.
                        val initialModel = PushNotificationsStateMapper
                            .toDomainModel(currentState)
                        val updatedModel = initialModel
                            .copy(optIntoNewJobs = enabled)
                        screenState.value = currentState.copy(loadingModalState = ToggleOff)

                        viewModelScope.launch {
                            // Only SaveSuccess counts as success. Every other result takes the
                            // failure branch.
                            when (notificationsSignOutUseCase.updateNotificationSettings(updatedModel)) {
                                SaveState.SaveSuccess -> screenState.value = currentState.copy(
                                    pushNotificationsState = pushNotificationsState.copy(
                                        newJobsPush = enabled
                                    ),
                                    loadingModalState = ToggleOn
                                )

                                else -> {
                                    // Writes the opposite of the request back to newJobsPush, for
                                    // example enabled = false leaves the toggle on, with an error
                                    // snackbar.
                                    events.setConsumableValue(ShowErrorSnackbar)
                                    screenState.value = currentState.copy(
                                        pushNotificationsState = pushNotificationsState
                                            .copy(newJobsPush = enabled.not()),
                                        loadingModalState = ToggleOn
                                    )
                                }
                            }

                        }
                    }

                    else ->
                        Timber.e(
                            IllegalStateException(
                                "Push notifications state should be Ready, but actual state is: ${screenState.value}"
                            )
                        )
                }
            }

            else -> Unit

        }
    }

    /**
     * The signed-in path mirrors the email setters: it saves through notificationsUseCase and
     * commits or writes the opposite value depending on the result.
     */
    private fun setPushWhenSignedIn(enabled: Boolean) {
        val currentState = screenState.value

        when (currentState) {
            is Ready -> {
                when (val pushNotificationsState = currentState.pushNotificationsState) {
                    is PushEnabled -> {
                        // Only newJobsPush changes in the config, so the email preferences on
                        // screen are saved again as they are.
                        val updatedState = PushNotificationsStateMapper
                            .toConfig(currentState)
                            .copy(newJobsPush = enabled)
                        screenState.value = currentState.copy(loadingModalState = ToggleOff)

                        viewModelScope.launch {
                            when (notificationsUseCase.savePreferences(updatedState)) {
                                DeleteState.DeleteSuccess -> screenState.value = currentState.copy(
                                    pushNotificationsState = pushNotificationsState.copy(
                                        newJobsPush = enabled
                                    ),
                                    loadingModalState = ToggleOn
                                )

                                DeleteState.DeleteFailure.DeleteNetworkFailure -> {
                                    events.setConsumableValue(ShowErrorSnackbar)
                                    screenState.value = currentState.copy(
                                        pushNotificationsState = pushNotificationsState.copy(
                                            newJobsPush = enabled.not()
                                        ),
                                        loadingModalState = ToggleOn
                                    )
                                }
                            }
                        }
                    }

                    else ->
                        Timber.e(
                            IllegalStateException(
                                "Push notifications state should be Ready, but actual state is: ${screenState.value}"
                            )
                        )
                }
            }

            else -> Unit
        }
    }

    /**
     * Checks for saved job alerts and emits exactly one event, without changing the screen state.
     */
    fun onJobAlertsClicked() {
        analyticsEventsTracker.trackEvent(ga4EventProvider.notificationsJobAlertsEvent())
        viewModelScope.launch {
            // The when works as an expression: NotExists maps to ShowErrorSnackbar, Exists with
            // isExist true to NavigateToProfile, and Exists with isExist false to NavigateToHelp.
            // The chosen value is then emitted through also.
            when (val result = cachedJobAlertsUseCase.checkAlertsExist()) {
                ExistenceResult.NotExists -> ShowErrorSnackbar
                is ExistenceResult.Exists -> if (result.isExist) {
                    NavigateToProfile
                } else {
                    NavigateToHelp
                }
            }.also {
                events.setConsumableValue(it)
            }
        }
    }


    /**
     * Same flow as the other email setters, applied to the news flag.
     */
    fun setNewsEnabled(enabled: Boolean) {
        analyticsEventsTracker.trackEvent(ga4EventProvider.emailNewsEvent(enabled))
        if (connectivity.currentState() == ConnectivityState.Lost) {
            events.setConsumableValue(ShowSnackbar)
            return
        }

        withReadyState { currentState ->
            val emailNotificationsState = currentState.emailNotificationsState

            when (emailNotificationsState) {
                is EmailNotificationsState.Visible -> {
                    val updatedState = PushNotificationsStateMapper
                        .toConfig(currentState)
                        .copy(news = enabled)
                    screenState.value = currentState.copy(loadingModalState = ToggleOff)

                    viewModelScope.launch {
                        when (notificationsUseCase.savePreferences(updatedState)) {
                            DeleteState.DeleteSuccess -> screenState.value = currentState.copy(
                                emailNotificationsState = emailNotificationsState.copy(news = enabled),
                                loadingModalState = ToggleOn
                            )

                            DeleteState.DeleteFailure.DeleteNetworkFailure -> {
                                events.setConsumableValue(ShowErrorSnackbar)
                                screenState.value = currentState.copy(
                                    emailNotificationsState = emailNotificationsState.copy(news = enabled.not()),
                                    loadingModalState = ToggleOn
                                )
                            }
                        }
                    }
                }

                else ->
                    Timber.e(
                        IllegalStateException(
                            "Email notifications state should be Visible, but actual state is: ${screenState.value}"
                        )
                    )
            }
        }
    }

    /**
     * Same flow as the other email setters, applied to the university flag.
     */
    fun setUniversityEnabled(enabled: Boolean) {
        analyticsEventsTracker.trackEvent(ga4EventProvider.emailUniversityEvent(enabled))
        if (connectivity.currentState() == ConnectivityState.Lost) {
            events.setConsumableValue(ShowSnackbar)
            return
        }

        withReadyState { currentState ->
            val emailNotificationsState = currentState.emailNotificationsState

            when (emailNotificationsState) {
                is EmailNotificationsState.Visible -> {
                    val updatedState = PushNotificationsStateMapper
                        .toConfig(currentState)
                        .copy(university = enabled)
                    screenState.value = currentState.copy(loadingModalState = ToggleOff)

                    viewModelScope.launch {
                        when (notificationsUseCase.savePreferences(updatedState)) {
                            DeleteState.DeleteSuccess -> screenState.value = currentState.copy(
                                emailNotificationsState = emailNotificationsState.copy(university = enabled),
                                loadingModalState = ToggleOn
                            )

                            DeleteState.DeleteFailure.DeleteNetworkFailure -> {
                                events.setConsumableValue(ShowErrorSnackbar)
                                screenState.value = currentState.copy(
                                    emailNotificationsState = emailNotificationsState.copy(
                                        university = enabled.not()
                                    ),
                                    loadingModalState = ToggleOn
                                )
                            }
                        }
                    }
                }

                else ->
                    Timber.e(
                        IllegalStateException(
                            "Email notifications state should be Visible, but actual state is: ${screenState.value}"
                        )
                    )
            }
        }
    }

    /**
     * Runs body only when the screen is Ready. Otherwise it logs an error that includes the actual
     * state and does nothing, so setters called during Loading have no effect.
     */
    private fun withReadyState(body: (Ready) -> Unit) {
        val currentState = screenState.value
        if (currentState is Ready) {
            body(currentState)
        } else {
            Timber.e(
                IllegalStateException(
                    "Screen state should be Ready, but actual state is: ${screenState.value}"
                )
            )
        }
    }

    /**
     * Shows local values first so the screen leaves Loading without waiting for the network, then
     * replaces them with fetched values when that is possible.
     */
    private suspend fun loadNotificationsSettings() {
        // The local config is mapped together with the current system notification status, so the
        // banner is correct from the first Ready state.
        val initialConfig = notificationsUseCase.getCachedPreferences()
        screenState.value = PushNotificationsStateMapper
            .fromConfig(initialConfig, resolvePushState())

        // Any state other than Available skips the fetch, and no snackbar is shown. The screen
        // keeps the values from getCachedPreferences.
        if (connectivity.currentState() != ConnectivityState.Available) {
            return
        }

        // Success replaces the whole screen with the fetched config. resolvePushState is called
        // again, so the banner reflects the status at the moment the fetch ends.
        when (val config = notificationsUseCase.fetchPreferences()) {
            is LoadState.Success -> screenState.value = PushNotificationsStateMapper
                .fromConfig(config.config, resolvePushState())

            // A failed fetch keeps the local values on screen and only emits an error snackbar.
            LoadNetworkFailure -> events.setConsumableValue(ShowErrorSnackbar)
        }
    }

    /**
     * Loads signed-out settings in two stages: the stored settings first, then a network refresh
     * when connected.
     */
    private suspend fun loadSignOutState() {
        when (val result = notificationsSignOutUseCase.getNotificationSettings()) {
            // When stored settings cannot be read, the screen still becomes Ready, with push
            // disabled and email hidden, so it never stays on Loading.
            SignOutResult.Failure -> screenState.value = Ready(
                PushState.PushDisabled,
                Hidden,
                ToggleOn
            )

            is SignOutResult.Success -> screenState.value = PushNotificationsStateMapper
                .fromDomainModel(result.domainModel, resolvePushState())
        }

        // The refresh runs only when connectivity is exactly Available, even if the first read
        // failed.
        if (connectivity.currentState() == ConnectivityState.Available) {
            notificationsSignOutUseCase
                .refreshNotificationSettings()
                .also { alertsState ->
                    when (alertsState) {
                        is AlertsState.Success -> screenState.value =
                            PushNotificationsStateMapper
                                .fromDomainModel(alertsState.domainModel, resolvePushState())
                        else -> {
                            // Any non-Success refresh result keeps the state from the first stage
                            // and only emits an error snackbar.
                            events.setConsumableValue(ShowErrorSnackbar)
                        }
                    }
                }
        }
    }

    /**
     * Each auth emission reloads the screen for that state, so signing in or out while the screen
     * is open switches between the two data sources.
     */
    private fun observeAuthState() {
        viewModelScope.launch {
            authenticationUseCase
                .observeSignInEvents()
                .collect { state ->
                    currentAuthState = state
                    // Each load is suspended inside collect, so a new auth emission is handled
                    // only after the current load finishes.
                    when (state) {
                        AuthState.SIGNED_IN -> {
                            loadNotificationsSettings()
                        }

                        AuthState.SIGNED_OUT -> {
                            loadSignOutState()
                        }
                    }

                }
        }
    }

    /**
     * Maps the status of the new_jobs notification channel to the banner shown above the push
     * toggle.
     */
    private fun resolvePushState(): PushAlertState {
        val pushNotificationsAllowedState =
            pushNotificationsChecker.checkStatus("new_jobs")

        // A block on the whole app asks the user to turn on notifications, a block on the channel
        // shows the new-jobs message, and both an enabled and a missing channel hide the banner.
        return when (pushNotificationsAllowedState) {
            NotificationStatus.Blocked.AppBlocked -> TurnOnMessage
            NotificationStatus.Blocked.ChannelBlocked -> NewJobsMessage
            NotificationStatus.Enabled -> PushAlertHidden
            NotificationStatus.ChannelMissing -> PushAlertHidden
        }
    }

}
