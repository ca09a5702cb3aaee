/*
 * Drives a candidate dashboard screen by merging sign-in state, connectivity and a dashboard data
 * stream into a ManageState for the view, and by emitting one-shot UiEvents for navigation, errors
 * and CV actions. The first read of dataStateLiveData or networkStateLiveData starts the auth or
 * connectivity collector through a lazy delegate. Each auth emission stores currentAuthState and
 * runs the shared refresher, which sets Loading and then maps every dashboard emission into a
 * fresh DataReady. Click handlers read the latest DataReady, check connectivity, call the CV
 * upload, preview, visibility and job-alert sources, and then patch the state or post events. Code
 * that reads currentAuthState needs at least one auth emission to have arrived first.
 */
package com.jalderex.jobs.feature.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.throttling.TrailingThrottle
import com.jalderex.jobs.feature.alerts.list.data.AlertsListSource
import com.jalderex.jobs.feature.alerts.list.data.ExistenceResult
import com.jalderex.jobs.feature.auth.AuthSignInSource
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.cv.preview.CvSaveResult
import com.jalderex.jobs.feature.cv.preview.PreviewLoader
import com.jalderex.jobs.feature.cv.upload.CvFileUploadService
import com.jalderex.jobs.feature.cv.upload.UploadError
import com.jalderex.jobs.feature.manage.domain.ManageSyncUseCases
import com.jalderex.jobs.feature.profile.cv.CvProfileState
import com.jalderex.jobs.feature.profile.cv.CvUploadState
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityRepository
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityResult
import com.jalderex.jobs.feature.profile.storage.CvUploadReason
import com.jalderex.jobs.feature.profile.userprofile.ProfileUpdateResult
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.extensions.OneTimeEvent
import com.jalderex.jobs.utils.extensions.postConsumable
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import java.io.InputStream
import kotlinx.coroutines.launch
import okhttp3.internal.closeQuietly

/**
 * Analytics events are built by ga4EventProvider or ManageAnalyticsEvents and sent through
 * analyticsEventsTracker; the other dependencies supply data or perform saves and uploads.
 */
class ManageViewModel(
    private val authenticationUseCase: AuthSignInSource,
    private val connectivity: ConnectivityChecker,
    private val dashboardUseCase: ManageSyncUseCases,
    private val uploadCvUseCase: CvFileUploadService,
    private val saveProfileVisibilityUseCase: ProfileVisibilityRepository,
    private val previewCvUseCase: PreviewLoader,
    private val cachedJobAlertsUseCase: AlertsListSource,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker
) : BaseViewModel() {
    /**
     * Written only by the auth collector and read by the refresher, the CV and profile mappers and
     * applications navigation; because it is lateinit, reading it before the first auth emission
     * throws.
     */
    private lateinit var currentAuthState: AuthState
    /**
     * Set with .value from viewModelScope coroutines and click handlers; applyProfileVisibility
     * and onCvPreviewClicked patch it only while it holds DataReady.
     */
    private val dataState = MutableLiveData<ManageState>()
    /**
     * Events reach it either through postConsumable or by assigning a new OneTimeEvent directly to
     * value.
     */
    private val uiEvents = MutableLiveData<OneTimeEvent<UiEvent>>()
    private val networkState = MutableLiveData<NetworkState>()
    /**
     * A lazy block runs once, so the first access of dataStateLiveData launches the auth collector
     * and later accesses only return dataState.
     */
    private val lazyDataState by lazy {
        observeAuthState()
        dataState
    }
    /**
     * Same pattern as lazyDataState: the first access of networkStateLiveData starts collecting
     * connectivity.
     */
    private val lazyNetworkState by lazy {
        observeConnectivity()
        networkState
    }

    // The first connectivity emission only marks the end of the initial load
    private var initialLoad: Boolean = true

    val networkStateLiveData: LiveData<NetworkState> get() = lazyNetworkState
    val uiEventsLiveData: LiveData<OneTimeEvent<UiEvent>> get() = uiEvents
    val dataStateLiveData: LiveData<ManageState> get() = lazyDataState

    /**
     * Auth changes, reconnects, refreshDashboard and retryDashboardLoad all go through this one
     * runner. Each dashboard emission builds a whole new DataReady, so the next emission
     * overwrites any visibility or downloading patch made in between.
     */
    private val dashboardRefresher = TrailingThrottle(viewModelScope) {
        dataState.value = ManageState.Loading
        dashboardUseCase.refresh().collect { dashboardState ->
            dataState.value = ManageState.DataReady(
                savedJobsCount = dashboardState.savedJobsCount,
                appliedJobsCount = dashboardState.applicationsCount,
                newAppliedJobsCount = dashboardState.applicationsInNewStatusCount,
                jobAlertsCount = dashboardState.jobAlertsCount,
                userName = dashboardState.firstName?.trim(),
                cvState = mapCvState(dashboardState.cvResult, currentAuthState),
                profileVisibilityState = mapProfileVisibility(dashboardState.profileVisibility),
                myProfileState = mapMyProfileState(
                    authState = currentAuthState,
                    name = dashboardState.profileName?.trim()
                )
            )
        }
    }

    /**
     * Public, and each call launches another collector, so the lazy delegate is what keeps the
     * normal path to a single subscription.
     */
    fun observeAuthState() {
        viewModelScope.launch {
            // A sign-in or sign-out therefore rebuilds cvState and myProfileState with the new
            // auth value.
            authenticationUseCase.observeSignInEvents().collect { authState ->
                currentAuthState = authState
                dashboardRefresher.run()
            }
        }
    }

    private fun observeConnectivity() {
        viewModelScope.launch {
            connectivity.observeState().collect {
                // Trace: first emission Available → no refresh and no state, initialLoad becomes
                // false; a later Available → Online plus a refresh. A first emission of Lost still
                // sets Offline, because the next check ignores initialLoad.
                if (it == ConnectivityState.Available && initialLoad.not()) {
                    networkState.value = NetworkState.Online
                    dashboardRefresher.run()
                }
                if (it == ConnectivityState.Lost) networkState.value = NetworkState.Offline
                initialLoad = false
            }
        }
    }

    private suspend fun fetchJobAlertsState(): UiEvent {
        // Exists with isExist false and NotExists both lead to the offline error, so the alerts
        // screen opens from this path only when the source reports that alerts exist.
        return when (val result = cachedJobAlertsUseCase.checkAlertsExist()) {
            is ExistenceResult.Exists -> if (result.isExist) UiEvent.OpenJobAlerts else UiEvent.DeviceOfflineError
            ExistenceResult.NotExists -> UiEvent.DeviceOfflineError
        }
    }

    /**
     * Apart from mapping, this posts a CV result event. It runs on every dashboard emission, so
     * each emission that carries Success with a non-Empty message posts the event again.
     */
    private fun mapCvState(cvUploadState: CvUploadState, authState: AuthState): CvState {
        // Checked first, so a signed-out user never gets CV events, whatever the upload state.
        if (authState == AuthState.SIGNED_OUT) return CvState.Locked

        return when (cvUploadState) {
            is CvUploadState.Success -> {
                when(cvUploadState.message) {
                    CvProfileState.CvUploaded -> UiEvent.CvSuccessfulUploaded
                    CvProfileState.CvReplaced -> UiEvent.CvSuccessfulReplaced
                    CvProfileState.ProcessingFailed -> UiEvent.CvProcessingError
                    CvProfileState.Empty -> null
                }?.let { uiEvents.postConsumable(it) }
                // A missing CV name is shown as an empty string rather than changing the state.
                CvState.Present(cvUploadState.cvData.cvName ?: "")
            }
            CvUploadState.Empty -> CvState.ReadyToBeUploaded
            CvUploadState.Processing,
            CvUploadState.Uploading -> CvState.Processing
            else -> {
                // Any other upload state, such as a failure, shows the CV section as locked.
                CvState.Locked
            }
        }
    }

    private fun mapProfileVisibility(profileVisibility: ProfileVisibilityResult): ProfileVisibilityState =
        when (profileVisibility) {
            // Loading and Failure both hide the toggle as NotAvailable; only a Success maps to
            // Visible or Invisible.
            ProfileVisibilityResult.Loading -> ProfileVisibilityState.NotAvailable
            ProfileVisibilityResult.Failure -> ProfileVisibilityState.NotAvailable
            is ProfileVisibilityResult.Success -> when (profileVisibility.profileVisibility) {
                ProfileVisibility.Hidden -> ProfileVisibilityState.Invisible
                ProfileVisibility.Visible -> ProfileVisibilityState.Visible
            }
        }

    private fun mapMyProfileState(authState: AuthState, name: String?): ProfileState {
        return if (authState == AuthState.SIGNED_IN) {
            // Example: SIGNED_IN with profile name "  " → trimmed to "" → FillIn; SIGNED_IN with
            // "Ann" → SignedIn("Ann"); SIGNED_OUT → SignedOut whatever the name.
            if (name.isNullOrEmpty()) ProfileState.FillIn else ProfileState.SignedIn(name)
        } else ProfileState.SignedOut
    }


    private fun postApplicationsNavigationEvent() {
        // Tracked before the auth check, so both the sign-in redirect and the applied-jobs
        // navigation are counted.
        analyticsEventsTracker.trackEvent(ga4EventProvider.applicationsEvent())
        val event = when (currentAuthState) {
            AuthState.SIGNED_IN -> UiEvent.GoToAppliedJobs
            AuthState.SIGNED_OUT -> UiEvent.GoToSignIn
        }
        uiEvents.postConsumable(event)
    }

    /**
     * Only changes the displayed state and saves nothing; while the state is Loading it does
     * nothing.
     */
    private fun applyProfileVisibility(isVisible: Boolean) {
        (dataState.value as? ManageState.DataReady)?.let {
            dataState.value = it.copy(
                profileVisibilityState = if (isVisible) ProfileVisibilityState.Visible
                else ProfileVisibilityState.Invisible
            )
        }
    }

    /**
     * When offline, runIfOnline posts DeviceOfflineError instead, and no analytics event is sent.
     */
    fun onReplaceCvClicked() = runIfOnline {
        analyticsEventsTracker.trackEvent(
            ga4EventProvider.dashboardTapEvent(
                AnalyticsComponent.CANDIDATE_DASHBOARD,
                AnalyticsAction.CV_REPLACE
            )
        )
        uiEvents.value = OneTimeEvent(UiEvent.OpenCVDocumentPicker)
    }

    fun onJobAlertsClicked() {
        // Taps before the first DataReady are ignored without any event.
        val data = dataStateLiveData.value as? ManageState.DataReady ?: return
        viewModelScope.launch {
            val event =
                when {
                    // Order matters: a zero count opens the empty screen even when offline.
                    // Example: count 3 while Lost → the cached check in fetchJobAlertsState
                    // decides.
                    data.jobAlertsCount == 0 -> UiEvent.OpenEmptyJobAlerts
                    connectivity.currentState() == ConnectivityState.Available -> UiEvent.OpenJobAlerts
                    else -> fetchJobAlertsState()
                }
            // Analytics counts only actual openings, not the offline error.
            if (event is UiEvent.OpenEmptyJobAlerts || event is UiEvent.OpenJobAlerts) {
                analyticsEventsTracker.trackEvent(ga4EventProvider.dashboardJobAlertsEvent())
            }

            uiEvents.postConsumable(event)
        }


    }

    fun onProfileVisibilityToggled(isVisible: Boolean) {
        when (connectivity.currentState()) {
            ConnectivityState.Available -> viewModelScope.launch {
                // Show the new state at once and roll it back if saving fails
                applyProfileVisibility(isVisible)

                // Suspends until the save finishes; meanwhile the optimistic state stays visible.
                val result = saveProfileVisibilityUseCase
                    .saveVisibility(ProfileVisibility.fromBoolean(isVisible))
                when (result) {
                    ProfileUpdateResult.ProfileUpdateSuccess -> analyticsEventsTracker.trackEvent(
                        ManageAnalyticsEvents.buildCvVisibilityEvent(isVisible)
                    )
                    // Both failure branches restore the opposite value before posting their own
                    // error event.
                    ProfileUpdateResult.Failure.ProfileUpdateNetworkError -> {
                        applyProfileVisibility(isVisible.not())
                        uiEvents.value =
                            OneTimeEvent(UiEvent.UpdatingCvVisibilityNetworkError)
                    }
                    ProfileUpdateResult.Failure.ProfileUpdateUnknownError -> {
                        applyProfileVisibility(isVisible.not())
                        uiEvents.value =
                            OneTimeEvent(UiEvent.SomethingWentWrongDuringUpdatingCvVisibility)
                    }
                }
            }
            // Offline: nothing is saved; the state is set to the opposite of the requested value
            // and the offline error is posted.
            ConnectivityState.Lost -> {
                applyProfileVisibility(isVisible.not())
                uiEvents.value = OneTimeEvent(UiEvent.DeviceOfflineError)
            }
        }
    }

    fun onProfileClicked() {
        // Navigation to the profile posts GoToProfile whatever the auth state; the event sent is
        // signOutEvent.
        analyticsEventsTracker.trackEvent(ga4EventProvider.signOutEvent())
        uiEvents.postConsumable(UiEvent.GoToProfile)
    }

    fun onSavedJobsClicked() {
        analyticsEventsTracker.trackEvent(ga4EventProvider.dashboardSavedJobsEvent())
        uiEvents.postConsumable(UiEvent.GoToSavedJobs)
    }

    fun onAddCvClicked() = runIfOnline {
        analyticsEventsTracker.trackEvent(
            ga4EventProvider.dashboardTapEvent(
                AnalyticsComponent.CANDIDATE_DASHBOARD,
                AnalyticsAction.ADD_CV
            )
        )
        uiEvents.value = OneTimeEvent(UiEvent.OpenCVDocumentPicker)
    }

    fun onCvOptionsClicked() = runIfOnline {
        uiEvents.value = OneTimeEvent(UiEvent.ShowCVOptionsPopup)
    }

    fun onCvPreviewClicked() {
        viewModelScope.launch {
            // Nothing happens unless the state is DataReady with a CV present.
            val dataReady = dataState.value as? ManageState.DataReady ?: return@launch
            val cvPresent = (dataReady.cvState as? CvState.Present ?: return@launch)
            // Mark the CV as downloading until the preview is loaded
            dataState.value = dataReady.copy(cvState = cvPresent.copy(isDownloading = true))
            // Suspends while the preview loads; isDownloading stays true for that time.
            val documentResult = previewCvUseCase.loadPreview()
            // Restores the snapshot taken before the load, which has isDownloading false.
            dataState.value = dataReady

            // Each CvSaveResult maps to exactly one event, so the user always gets either a
            // preview or an error.
            uiEvents.value = when (documentResult) {
                is CvSaveResult.SuccessfullySaved -> OneTimeEvent(
                    UiEvent.CvReadyToPreview(
                        path = documentResult.path,
                        fileName = documentResult.fileName
                    )
                )
                is CvSaveResult.CvSaveFailure.GenericSaveFailure -> OneTimeEvent(UiEvent.CvPreviewGenericError)
                is CvSaveResult.CvSaveFailure.NetworkSaveFailure -> OneTimeEvent(UiEvent.CvPreviewNetworkError)
            }
        }
    }

    fun uploadCv(fileName: String, content: InputStream) {
        // Ownership of the stream passes to this method: if no DataReady exists, it is closed at
        // once and nothing is uploaded.
        val dataReady = dataState.value as? ManageState.DataReady ?: return content.closeQuietly()
        viewModelScope.launch {
            // Decided from the CV state at call time: a present CV means the upload is sent as a
            // replacement.
            val reason =
                if (dataReady.cvState is CvState.Present) CvUploadReason.REPLACING
                else CvUploadReason.UPLOADING

            try {
                // Every branch except UnknownError produces an event; UnknownError only sends the
                // upload analytics event and yields null, so no event is posted.
                when (val result = uploadCvUseCase.uploadCv(fileName, content, reason)) {
                    is UploadError.Failure.WrongFileType ->
                        UiEvent.WrongCvType(result.supportedTypes)
                    is UploadError.Failure.UnreadableFile ->
                        UiEvent.SomethingWentWrongDuringCvUpload
                    is UploadError.Failure.EmptyFile ->
                        UiEvent.CvUploadingNetworkError
                    is UploadError.Failure.FileTooBig ->
                        UiEvent.CvFileTooBig(result.megabytesLimit)
                    is UploadError.UnknownError -> {
                        analyticsEventsTracker.trackEvent(
                            ManageAnalyticsEvents.buildCvUploadEvent(reason)
                        ); null
                    }
                }?.let { uiEvents.postConsumable(it) }
            } finally {
                // The stream is closed once uploadCv returns or fails, whichever result it gave.
                content.closeQuietly()
            }
        }
    }

    /**
     * Exposed under this name so the view calls it the same way as the other click handlers.
     */
    fun onApplicationsClicked() = postApplicationsNavigationEvent()

    /**
     * refreshDashboard and retryDashboardLoad share the same runner, so the two behave the same.
     */
    fun refreshDashboard() = dashboardRefresher.run()

    fun retryDashboardLoad() = dashboardRefresher.run()

    /**
     * The block runs synchronously on the caller's thread; Lost posts the offline error instead.
     */
    private fun runIfOnline(block: () -> Unit) {
        when (connectivity.currentState()) {
            ConnectivityState.Available -> block()
            ConnectivityState.Lost -> uiEvents.value = OneTimeEvent(UiEvent.DeviceOfflineError)
        }
    }

    /**
     * Loading is shown while the refresher waits for its first dashboard emission; after that,
     * DataReady is replaced as a whole on each emission.
     */
    sealed class ManageState {
        data object Loading : ManageState()
        data class DataReady(
            val savedJobsCount: Int,
            val appliedJobsCount: Int,
            val newAppliedJobsCount: Int,
            val jobAlertsCount: Int,
            val userName: String?,
            val cvState: CvState,
            val profileVisibilityState: ProfileVisibilityState,
            val myProfileState: ProfileState
        ) : ManageState()
    }

    sealed class CvState {
        data object Processing : CvState()
        data object Locked : CvState()
        /**
         * isDownloading stays false except while onCvPreviewClicked waits for loadPreview.
         */
        data class Present(val name: String, val isDownloading: Boolean = false) : CvState()
        data object ReadyToBeUploaded : CvState()
    }

    sealed interface ProfileVisibilityState {
        data object NotAvailable : ProfileVisibilityState
        data object Visible : ProfileVisibilityState
        data object Invisible : ProfileVisibilityState
    }

    /**
     * mapMyProfileState produces SignedIn, FillIn or SignedOut from the auth state and the trimmed
     * profile name.
     */
    sealed class ProfileState {
        data class SignedIn(val name: String) : ProfileState()
        data object FillIn : ProfileState()
        data object SignedOut : ProfileState()
        data object Hidden : ProfileState()
    }

    /**
     * Online is set only when connectivity returns after the first emission; Offline is set on any
     * Lost.
     */
    sealed class NetworkState {
        data object Offline : NetworkState()
        data object Online : NetworkState()
    }

    /**
     * Each one-shot event is read once by the view, through uiEventsLiveData.
     */
    sealed class UiEvent {
        data object OpenCVDocumentPicker : UiEvent()

        data object OpenJobAlerts : UiEvent()

        data object OpenEmptyJobAlerts : UiEvent()

        data object ShowCVOptionsPopup : UiEvent()

        /**
         * Carries megabytesLimit straight from UploadError.Failure.FileTooBig.
         */
        data class CvFileTooBig(
            val megabytesLimit: Float
        ) : UiEvent()

        data object GoToSignIn : UiEvent()

        data object GoToProfile : UiEvent()

        data object GoToSavedJobs : UiEvent()

        data object GoToAppliedJobs : UiEvent()

        data object CvProcessingError : UiEvent()

        data object SomethingWentWrongDuringCvUpload : UiEvent()

        data object SomethingWentWrongDuringUpdatingCvVisibility : UiEvent()

        data object CvUploadingNetworkError : UiEvent()

        data object UpdatingCvVisibilityNetworkError : UiEvent()

        data object DeviceOfflineError : UiEvent()

        data object CvSuccessfulReplaced : UiEvent()

        data object CvSuccessfulUploaded : UiEvent()

        /**
         * The list comes from the WrongFileType upload failure, unchanged.
         */
        data class WrongCvType(val supportedTypes: List<String>) : UiEvent()
        
        /**
         * Filled from CvSaveResult.SuccessfullySaved after the preview has loaded.
         */
        data class CvReadyToPreview(val path: String, val fileName: String) : UiEvent()
        
        data object CvPreviewNetworkError : UiEvent()

        data object CvPreviewGenericError : UiEvent()
    }
}
