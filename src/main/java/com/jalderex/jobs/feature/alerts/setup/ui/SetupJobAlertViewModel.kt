/*
 * Drives a create-or-edit job alert sheet: sign-in events build a ReadyToSetup state from a search
 * plus push and email settings, user edits change that state, and save or delete calls go through
 * the setup service and then refresh the cached alert list. Persistent screen data lives in one
 * MutableStateFlow of ScreenState, while one-off signals such as errors, popups and navigation go
 * through a SharedFlow of UiEvent. currentSearch and saveState sit beside the flow, holding the
 * search being edited and the outcome that goBack reports. Until the first sign-in event is
 * handled, the state stays Loading, edits are ignored and saving returns early because
 * currentSearch is null. Observation starts only when screenState is first read, so a screen must
 * read it before anything else can happen.
 */
package com.jalderex.jobs.feature.alerts.setup.ui

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.ui.bottomsheet.BottomSheetState
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogResult
import com.jalderex.jobs.feature.alerts.AlertChannel
import com.jalderex.jobs.feature.alerts.AlertFrequency
import com.jalderex.jobs.feature.alerts.AlertSetting
import com.jalderex.jobs.feature.alerts.list.data.ActionResult
import com.jalderex.jobs.feature.alerts.list.data.AlertsListSource
import com.jalderex.jobs.feature.alerts.list.data.CriteriaResult
import com.jalderex.jobs.feature.alerts.list.data.LoadState
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertResult
import com.jalderex.jobs.feature.alerts.setup.SetupJobAlertState
import com.jalderex.jobs.feature.alerts.setup.logic.AlertSetupService
import com.jalderex.jobs.feature.alerts.setup.logic.JobAlertsState
import com.jalderex.jobs.feature.alerts.setup.logic.SetupResult
import com.jalderex.jobs.feature.alerts.setup.ui.analytics.AlertsAnalyticsFactory
import com.jalderex.jobs.feature.alerts.setup.ui.jobalertconfig.JobAlertConfigState
import com.jalderex.jobs.feature.alerts.setup.ui.jobalertconfig.JobAlertOption
import com.jalderex.jobs.feature.auth.AuthSignInSource
import com.jalderex.jobs.feature.auth.isSignedIn
import com.jalderex.jobs.components.ui.UiText
import com.jalderex.jobs.feature.filters.domain.converters.toChipList
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.utils.notifications.NotificationChecker
import com.jalderex.jobs.utils.notifications.NotificationStatus
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * setupState is fixed for the ViewModel's lifetime and chooses between building a new alert from a
 * search id and loading an existing alert by criteria id.
 */
class SetupJobAlertViewModel(
    private val setupState: SetupJobAlertState,
    private val jobAlertsUseCase: AlertSetupService,
    private val authenticationUseCase: AuthSignInSource,
    private val cachedJobAlertsUseCase: AlertsListSource,
    private val analyticsEventTracker: AnalyticsEventHandler,
    private val pushNotificationsChecker: NotificationChecker,
    private val setupJobAlertGA4AnalyticsMapper: AlertsAnalyticsFactory,
    private val ga4EventProvider: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Starts with the sheet expanded and nothing to edit; jobAlertState leaves Loading only when
     * observeAuthState calls updateReadyState.
     */
    private val screenStateFlow: MutableStateFlow<ScreenState> = MutableStateFlow(ScreenState(
        bottomSheetState = BottomSheetState.Expanded,
        jobAlertState = JobAlertState.Loading,
        loadingModalState = LoadingModalState.Invisible
    ))

    // Observing the sign-in state starts on the first access of the screen state.
    val screenState: StateFlow<ScreenState> by lazy {
        // Because of lazy, this launch runs once and only on the first read of screenState;
        // reading screenStateFlow directly inside the class does not start it.
        observeAuthState()
        screenStateFlow
    }

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the event,
     * and an event emitted while nothing collects is dropped.
     */
    private val eventChannel = MutableSharedFlow<UiEvent>()
    val events: SharedFlow<UiEvent> = eventChannel

    /**
     * Set only by updateReadyState; deleteJobAlert, createAlert and sendSaveAnalytics all read it,
     * so each does nothing useful before the first ready state.
     */
    private var currentSearch: SearchDetails? = null
    /**
     * Stays null until a cancel, save, delete or load error happens; goBack maps null to
     * NoChanges.
     */
    private var saveState: SetupChange? = null

    /**
     * The collection runs in viewModelScope until the ViewModel is cleared, so loadSearch or
     * loadAlert is called again for every sign-in event.
     */
    private fun observeAuthState() = viewModelScope.launch {
        // Each sign-in event rebuilds ReadyToSetup from scratch: for a new alert from default push
        // and email configs, for an existing one from loadAlert. Any unsaved edits on screen are
        // replaced.
        authenticationUseCase.observeSignInEvents().collect { event ->
            val isSignedIn = event.isSignedIn
            // Any setupState other than the two handled kinds leaves the screen in its current
            // state, which is Loading on the first event.
            when (val state = setupState) {
                is SetupJobAlertState.CreateJobAlert ->
                    showNewAlert(
                        searchId = state.searchId,
                        emailVisible = isSignedIn,
                        showDeleteButton = false,
                        showReplaceConfirmation = false,
                    )

                is SetupJobAlertState.EditJobAlert ->
                    when (val result = jobAlertsUseCase.loadAlert(state.searchCriteriaId)) {
                        is SetupResult.Success -> {
                            // Edit mode turns on both the delete button and the replace
                            // confirmation, so onSaveRequested shows a popup before saving. The
                            // email config also depends on the current sign-in flag.
                            result.jobAlerts.let {
                                val pushState = it.toPushConfig()
                                val emailState = it.toEmailConfig(isSignedIn)
                                updateReadyState(
                                    search = it.search,
                                    pushNotification = pushState,
                                    emailNotification = emailState,
                                    showDeleteButton = true,
                                    showReplaceConfirmation = true
                                )
                            }
                        }

                        is SetupResult.Failure -> {
                            // jobAlertState is left untouched here, which is still Loading on a
                            // first failure. Recording Error makes a later goBack report
                            // SetupJobAlertResult.Error.
                            saveState = SetupChange.Error
                            updateScreenState {
                                copy(
                                    bottomSheetState = BottomSheetState.Hidden
                                )
                            }
                        }
                    }

                else -> Unit
            }
        }
    }

    /**
     * Replaces the whole ScreenState with update applied to the current value, whatever the
     * jobAlertState is; updateJobAlertState is the variant limited to ReadyToSetup.
     */
    private fun updateScreenState(update: ScreenState.() -> ScreenState) {
        screenStateFlow.value = screenStateFlow.value.update()
    }

    fun onBackPressed() {
        cancelSetup()
    }

    fun onCloseRequested() {
        cancelSetup()
    }

    /**
     * Back and close behave the same. This overwrites any earlier saveState, so goBack reports
     * NoChanges after a cancel even if a save or delete happened before it.
     */
    private fun cancelSetup() {
        saveState = SetupChange.CancelledChange
        updateScreenState {
            copy(
                bottomSheetState = BottomSheetState.Hidden
            )
        }
    }

    /**
     * Does nothing when there is no current search or it has no serverSideId. Otherwise it shows
     * the Deleting modal and calls deleteAlert. Only when deletion and the list refresh both
     * succeed is the event tracked, Deleted recorded and the sheet hidden.
     */
    fun deleteJobAlert() {
        viewModelScope.launch {
            currentSearch?.serverSideId?.let { searchId ->
                updateScreenState {
                    copy(
                        loadingModalState = LoadingModalState.Deleting
                    )
                }
                when (jobAlertsUseCase.deleteAlert(searchId)) {
                    LoadState.Done -> {
                        // If the server delete succeeds but the refresh fails, the sheet stays
                        // open, saveState is unchanged and a generic error is shown.
                        cachedJobAlertsUseCase.fetchAlerts().let { actionResult ->
                            when (actionResult) {
                                ActionResult.Success -> {
                                    analyticsEventTracker.trackEvent(ga4EventProvider.deleteJobAlertEvent())
                                    saveState = SetupChange.Deleted
                                    updateScreenState {
                                        copy(
                                            bottomSheetState = BottomSheetState.Hidden,
                                            loadingModalState = LoadingModalState.Invisible
                                        )
                                    }
                                }

                                ActionResult.Failure -> {
                                    updateScreenState {
                                        copy(
                                            loadingModalState = LoadingModalState.Invisible
                                        )
                                    }
                                    eventChannel.emit(UiEvent.SomethingWentWrong)
                                }
                            }
                        }
                    }

                    // Every non-Done branch hides the modal before emitting, so the error is not
                    // shown underneath a spinner. Fetching maps to the offline error and Retrying
                    // maps to the generic one.
                    LoadState.LoadingState.Fetching -> {
                        updateScreenState {
                            copy(
                                loadingModalState = LoadingModalState.Invisible
                            )
                        }
                        eventChannel.emit(UiEvent.OfflineError)
                    }

                    LoadState.LoadingState.Retrying -> {
                        updateScreenState {
                            copy(
                                loadingModalState = LoadingModalState.Invisible
                            )
                        }
                        eventChannel.emit(UiEvent.SomethingWentWrong)
                    }
                }
            }
        }
    }

    /**
     * Turns saveState into the result carried by GoBack. For example, a save that returned
     * criteria id 42 leaves SavedChanged(42), so the event is GoBack(Saved(42)). It is launched
     * because emit suspends.
     */
    fun goBack() {
        viewModelScope.launch {
            val result = when (val state = saveState) {
                null -> SetupJobAlertResult.NoChanges
                SetupChange.CancelledChange -> SetupJobAlertResult.NoChanges
                is SetupChange.SavedChanged -> SetupJobAlertResult.Saved(state.searchCriteriaId)
                SetupChange.Deleted -> SetupJobAlertResult.Deleted
                SetupChange.Error -> SetupJobAlertResult.Error
            }
            eventChannel.emit(UiEvent.GoBack(result))
        }
    }

    /**
     * Returning this when the option is unchanged leaves an equal value, so the StateFlow does not
     * re-emit; outside ReadyToSetup nothing changes.
     */
    fun onEmailFrequencyChanged(frequencyPickerState: JobAlertOption) {
        updateJobAlertState {
            if (frequencyPickerState != emailNotification.frequency)
                copy(
                    emailNotification = emailNotification.copy(
                        frequency = frequencyPickerState
                    )
                )
            else
                this
        }
    }

    /**
     * Tracking sits inside the update lambda, so it fires only in ReadyToSetup, but it fires even
     * when newState equals the current value.
     */
    fun onEmailNotificationToggled(newState: Boolean) {
        updateJobAlertState {
            analyticsEventTracker.trackEvent(ga4EventProvider.trackSettingChanged(AnalyticsAction.EMAIL_ALERT_FREQUENCY,
                newState))
            if (newState != emailNotification.turnedOn)
                copy(
                    emailNotification = emailNotification.copy(
                        turnedOn = newState
                    )
                )
            else
                this
        }
    }

    /**
     * Checks the "job_alert" channel. A missing channel and an enabled one need no action. A
     * blocked channel passes its id to the settings event, and an app-wide block passes null.
     */
    fun checkPushNotificationPermission() {
        viewModelScope.launch {
            when (pushNotificationsChecker.checkStatus("job_alert")) {
                NotificationStatus.ChannelMissing,
                NotificationStatus.Enabled -> Unit

                NotificationStatus.Blocked.ChannelBlocked ->
                    eventChannel.emit(UiEvent.OpenNotificationSettings("job_alert"))

                NotificationStatus.Blocked.AppBlocked ->
                    eventChannel.emit(UiEvent.OpenNotificationSettings(null))
            }
        }
    }

    /**
     * The SearchDetails returned by loadSearch becomes the displayed search. Push and email start
     * from their default configs, with email shown only when emailVisible is true.
     */
    suspend fun showNewAlert(
        searchId: Long,
        emailVisible: Boolean,
        showDeleteButton: Boolean,
        showReplaceConfirmation: Boolean,
    ) {
        // The state keeps whatever it had until loadSearch returns. Callers outside
        // observeAuthState need a coroutine because this is a suspend function.
        val response = jobAlertsUseCase.loadSearch(searchId)
        updateReadyState(
            search = response,
            pushNotification = JobAlertConfigState.fromNotificationType(AlertChannel.PUSH),
            emailNotification =
                JobAlertConfigState.fromNotificationType(AlertChannel.EMAIL)
                    .copy(visible = emailVisible),
            showDeleteButton = showDeleteButton,
            showReplaceConfirmation = showReplaceConfirmation
        )
    }

    /**
     * Uses the settings on screen at call time together with currentSearch. If either is missing,
     * it logs an IllegalStateException through Timber instead of throwing. createAlert calls it
     * only after the list refresh succeeds.
     */
    fun sendSaveAnalytics() {
        val search = currentSearch
        val currentState = screenStateFlow.value.jobAlertState

        if (currentState is JobAlertState.ReadyToSetup && search != null) {
            setupJobAlertGA4AnalyticsMapper.createEvent(
                search.jobTitle,
                search.jobLocation.locationTitle,
                pushNotification = currentState.pushNotification,
                emailNotification = currentState.emailNotification
            ).let { ga4Event ->
                analyticsEventTracker.trackEvent(ga4Event)
            }
        } else {
            Timber.e(IllegalStateException("Unexpected state to fire job alert saved google analytics event"))
        }
    }

    /**
     * The negative button leaves everything as it is, with no event; the positive button saves
     * without asking again.
     */
    fun onConfirmationDialogResult(result: TwoOptionsDialogResult) {
        when (result) {
            TwoOptionsDialogResult.OnNegativeButtonClicked -> Unit
            TwoOptionsDialogResult.OnPositiveButtonClicked -> createAlert()
        }
    }

    /**
     * Recomputes showTurnOnPushNotifications from the current channel status without touching the
     * push settings; outside ReadyToSetup it does nothing.
     */
    fun refreshTurnOnPushNotifications() {
        updateJobAlertState {
            copy(showTurnOnPushNotifications = isPushNotificationBlocked(pushNotification))
        }
    }

    /**
     * Always replaces jobAlertState with a fresh ReadyToSetup while keeping the sheet and modal
     * state. Search filters become chips through toChipList, and the blocked-push flag is computed
     * from the given push config.
     */
    private fun updateReadyState(
        search: SearchDetails,
        pushNotification: JobAlertConfigState,
        emailNotification: JobAlertConfigState,
        showDeleteButton: Boolean,
        showReplaceConfirmation: Boolean
    ) {
        val currentState = screenStateFlow.value
        val keyWords = search.run {
            JobAlertKeyWords(
                jobTitle = jobTitle,
                jobLocation = jobLocation.locationTitle,
            )
        }
        screenStateFlow.value = currentState.copy(
            jobAlertState = JobAlertState.ReadyToSetup(
                keyWords = keyWords,
                filters = toChipList(search.filters),
                pushNotification = pushNotification,
                emailNotification = emailNotification,
                showDeleteButton = showDeleteButton,
                showTurnOnPushNotifications = isPushNotificationBlocked(pushNotification),
                showReplaceConfirmation = showReplaceConfirmation
            )
        )
        currentSearch = search
    }

    /**
     * Recomputes the blocked flag from the new setting. isPushNotificationBlocked ignores
     * frequency, so the flag changes here only if the channel status changed since it was last
     * checked.
     */
    fun onPushFrequencyChanged(frequencyPickerState: JobAlertOption) {
        updateJobAlertState {
            if (frequencyPickerState != pushNotification.frequency) {

                val pushNotificationSetting = pushNotification.copy(
                    frequency = frequencyPickerState
                )

                copy(
                    pushNotification = pushNotificationSetting,
                    showTurnOnPushNotifications = isPushNotificationBlocked(pushNotificationSetting)
                )
            }
            else
                this
        }
    }

    /**
     * The flag is derived from the toggled copy. For example, turning push on while the channel is
     * blocked sets it to true, and turning push off always sets it to false.
     */
    fun onPushNotificationToggled(newState: Boolean) {
        updateJobAlertState {
            analyticsEventTracker.trackEvent(ga4EventProvider.trackSettingChanged(AnalyticsAction.PUSH_NOTIFICATION,
                newState))
            if (newState != pushNotification.turnedOn)
                copy(
                    pushNotification = pushNotification.copy(
                        turnedOn = newState,
                    ),
                    showTurnOnPushNotifications = isPushNotificationBlocked(
                        pushNotification.copy(
                            turnedOn = newState,
                        )
                    )
                )
            else
                this
        }
    }

    /**
     * In edit mode, with showReplaceConfirmation set, it only emits the popup, and saving waits
     * for onConfirmationDialogResult. In every other case, including Loading, it calls
     * createAlert, which returns early when there is no search.
     */
    fun onSaveRequested() {
        val state = screenStateFlow.value.jobAlertState
        when {
            state is JobAlertState.ReadyToSetup &&
                state.showReplaceConfirmation ->
                    viewModelScope.launch {
                        eventChannel.emit(UiEvent.ShowConfirmationPopup)
                    }
            else -> {
                createAlert()
            }
        }
    }

    /**
     * Returns true only when push is on and the "job_alert" status is one of the Blocked kinds,
     * either channel or app. ChannelMissing counts as not blocked. The check is synchronous, so it
     * can run inside update lambdas.
     */
    private fun isPushNotificationBlocked(pushNotification: JobAlertConfigState): Boolean {
        val channelStatus = pushNotificationsChecker.checkStatus("job_alert")
        return pushNotification.turnedOn && channelStatus is NotificationStatus.Blocked
    }

    /**
     * The settings snapshot is taken before the null check, from the state at launch time. The
     * Saving modal is always reset on every result.
     */
    private fun createAlert() {
        viewModelScope.launch {
            val searchState = currentSearch
            val settings = buildNotificationSequence()
            if (searchState == null) {
                return@launch
            }

            updateScreenState {
                copy(
                    loadingModalState = LoadingModalState.Saving
                )
            }

            val jobAlerts = JobAlertsState(
                search = searchState,
                alerts = settings
            )
            // CriteriaFailure leads to the generic error and CriteriaMissing to the offline error;
            // in both cases the sheet stays open and saveState is unchanged.
            when (val criteriaId = jobAlertsUseCase.saveAlert(jobAlerts)) {
                CriteriaResult.CriteriaLookup.CriteriaFailure -> {
                    updateScreenState {
                        copy(
                            loadingModalState = LoadingModalState.Invisible
                        )
                    }
                    eventChannel.emit(UiEvent.SomethingWentWrong)
                }
                CriteriaResult.CriteriaLookup.CriteriaMissing -> {
                    updateScreenState {
                        copy(
                            loadingModalState = LoadingModalState.Invisible
                        )
                    }
                    eventChannel.emit(UiEvent.OfflineError)
                }

                is CriteriaResult.CriteriaFound ->
                    cachedJobAlertsUseCase.fetchAlerts().let { actionResult ->
                        when (actionResult) {
                            ActionResult.Success -> {
                                sendSaveAnalytics()
                                // The id from saveAlert reaches the caller only through saveState,
                                // when goBack emits Saved with it.
                                saveState = SetupChange.SavedChanged(criteriaId.searchCriteriaId)
                                updateScreenState {
                                    copy(
                                        bottomSheetState = BottomSheetState.Hidden,
                                        loadingModalState = LoadingModalState.Invisible
                                    )
                                }
                            }

                            ActionResult.Failure -> {
                                updateScreenState {
                                    copy(
                                        loadingModalState = LoadingModalState.Invisible
                                    )
                                }
                                eventChannel.emit(UiEvent.SomethingWentWrong)
                            }
                        }
                    }
            }
        }
    }

    /**
     * Returns an empty list outside ReadyToSetup; otherwise push comes first, then email, each
     * only if visible. A visible channel that is turned off is still sent, with NEVER. For
     * example, a visible push setting on SECOND_OPTION with email hidden gives a single entry,
     * PUSH with DAILY.
     */
    fun buildNotificationSequence() = sequence {
        val notificationState = screenStateFlow.value.jobAlertState
        if (notificationState !is JobAlertState.ReadyToSetup) return@sequence
        if (notificationState.pushNotification.visible) {
            val pushPreference = notificationState.pushNotification.toPushAlertFrequency()
            yield(AlertSetting(AlertChannel.PUSH, pushPreference))
        }
        if (notificationState.emailNotification.visible) {
            val emailPreference = notificationState.emailNotification.toEmailAlertFrequency()
            yield(AlertSetting(AlertChannel.EMAIL, emailPreference))
        }
    }.toList()

    /**
     * A turned-off setting maps to NEVER whatever the selected option is; otherwise the three
     * options map to twice daily, daily and weekly.
     */
    private fun JobAlertConfigState.toPushAlertFrequency(): AlertFrequency =
        if (turnedOn)
            when (frequency) {
                JobAlertOption.FIRST_OPTION -> AlertFrequency.TWICE_DAILY
                JobAlertOption.SECOND_OPTION -> AlertFrequency.DAILY
                JobAlertOption.THIRD_OPTION -> AlertFrequency.WEEKLY
            }
        else AlertFrequency.NEVER

    /**
     * The same option index means different frequencies per channel: FIRST_OPTION is INSTANT for
     * email but TWICE_DAILY for push.
     */
    private fun JobAlertConfigState.toEmailAlertFrequency(): AlertFrequency =
        if (turnedOn)
            when (frequency) {
                JobAlertOption.FIRST_OPTION -> AlertFrequency.INSTANT
                JobAlertOption.SECOND_OPTION -> AlertFrequency.DAILY
                JobAlertOption.THIRD_OPTION -> AlertFrequency.WEEKLY
            }
        else AlertFrequency.NEVER

    /**
     * This is a silent no-op unless the current state is ReadyToSetup, and any side effects inside
     * update, such as analytics, run only in that case. update may return any JobAlertState.
     */
    private fun updateJobAlertState(update: JobAlertState.ReadyToSetup.() -> JobAlertState) {
        val currentState = screenStateFlow.value
        if (currentState.jobAlertState is JobAlertState.ReadyToSetup) {
            screenStateFlow.value = currentState.copy(
                jobAlertState = currentState.jobAlertState.update()
            )
        }
    }

    /**
     * bottomSheetState becomes Hidden after a cancel, a successful save or delete, or a failed
     * alert load.
     */
    data class ScreenState(
        val bottomSheetState: BottomSheetState,
        val jobAlertState: JobAlertState,
        val loadingModalState: LoadingModalState
    )

    sealed class JobAlertState {

        /**
         * Shown from construction until the first updateReadyState; nothing returns the state here
         * afterwards.
         */
        data object Loading : JobAlertState()

        /**
         * keyWords come from the search's job title and location title;
         * showTurnOnPushNotifications is kept in step with the push config by each push edit.
         */
        data class ReadyToSetup(
            val keyWords: JobAlertKeyWords,
            val filters: List<UiText>,
            val pushNotification: JobAlertConfigState,
            val emailNotification: JobAlertConfigState,
            val showDeleteButton: Boolean,
            val showTurnOnPushNotifications: Boolean,
            val showReplaceConfirmation: Boolean,
        ) : JobAlertState()
    }

    /**
     * Deleting and Saving are set only while a request is running, and every outcome of those
     * requests resets the modal to Invisible.
     */
    sealed class LoadingModalState {

        data object Invisible : LoadingModalState()

        data object Deleting : LoadingModalState()

        data object Saving : LoadingModalState()
    }

    sealed class UiEvent {
        data object SomethingWentWrong : UiEvent()
        data object OfflineError : UiEvent()
        data object ShowConfirmationPopup : UiEvent()
        data class GoBack(val result: SetupJobAlertResult) : UiEvent()
        /**
         * channelId is "job_alert" when only that channel is blocked and null when the whole app
         * is blocked.
         */
        data class OpenNotificationSettings(val channelId: String?) : UiEvent()
    }
}
