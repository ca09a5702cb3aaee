/*
 * Merges the profile fetch state with the CV upload state into one card state, and turns taps,
 * preview downloads and file uploads into events for the screen. Card state lives in a private
 * StateFlow that starts at CvLoading and is fed by a collector launched on the first read of
 * lazyState. Events go through a second StateFlow of ConsumableEvent wrappers. Add, replace and
 * edit taps first check connectivity and emit CvOffline when the network is lost. Preview and
 * upload run in viewModelScope, show a busy state while they work, and restore the earlier state
 * on the failures they handle.
 */
package com.jalderex.jobs.feature.profile.cv.card

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsAction
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.cv.preview.CvSaveResult
import com.jalderex.jobs.feature.cv.preview.PreviewLoader
import com.jalderex.jobs.feature.cv.upload.CvFileUploadService
import com.jalderex.jobs.feature.cv.upload.UploadError
import com.jalderex.jobs.feature.profile.cv.CVData
import com.jalderex.jobs.feature.profile.cv.CvProfileState
import com.jalderex.jobs.feature.profile.cv.CvStatusSource
import com.jalderex.jobs.feature.profile.cv.CvUploadState
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardEvent.CvDownloadFailed
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardEvent.CvFileTooBig
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardEvent.CvOffline
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardEvent.CvPickFile
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardEvent.CvPreviewUnavailable
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardEvent.CvReadyToPreview
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardEvent.CvServerError
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardEvent.CvUnknownError
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardEvent.CvUploadCancelled
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardEvent.CvUploadFailed
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardEvent.CvUploadTimeout
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardEvent.CvUploaded
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardEvent.WrongCvType
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardState.CvLoading
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardState.CvNotSet
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardState.CvProcessing
import com.jalderex.jobs.feature.profile.cv.card.CvCardViewModel.CvCardState.Ready
import com.jalderex.jobs.feature.profile.storage.CvUploadReason
import com.jalderex.jobs.feature.profile.userprofile.ProfileFetchResult
import com.jalderex.jobs.feature.profile.userprofile.UserProfileStateHolder
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.feature.profile.ui.emptyEvent
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import java.io.InputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import okhttp3.internal.closeQuietly

/**
 * Each analytics call pairs the two analytics members: ga4EventProvider builds the event and
 * analyticsEventsTracker sends it.
 */
class CvCardViewModel(
    private val getCvUseCase: CvStatusSource,
    private val invalidateUserProfileStatus: UserProfileStateHolder,
    private val uploadCvUseCase: CvFileUploadService,
    private val previewCvUseCase: PreviewLoader,
    private val connectivity: ConnectivityChecker,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * A StateFlow keeps only its latest value, so if two events are set before the collector
     * reads, the collector sees only the second.
     */
    private val _eventFlow =
        MutableStateFlow(emptyEvent<CvCardEvent>())
    /**
     * Written by the collector in loadCvState and directly by onPreviewCv and uploadCvFile.
     */
    private val _stateFlow = MutableStateFlow<CvCardState>(CvLoading)

    val eventFlow: Flow<ConsumableEvent<CvCardEvent>> = _eventFlow.asStateFlow()

    // Loading of the CV state starts on first access.
    val lazyState: Flow<CvCardState> by lazy {
        // Runs only once, on the first read of lazyState; a collector still sees CvLoading until
        // the first combined value arrives.
        loadCvState()
        _stateFlow.asStateFlow()
    }

    /**
     * Runs block at once only when connectivity reports Available; on Lost, block is skipped and
     * CvOffline is emitted. Connectivity is read once, at call time.
     */
    private fun runWhenOnline(block: () -> Unit) {
        when (connectivity.currentState()) {
            ConnectivityState.Available -> block()
            ConnectivityState.Lost -> _eventFlow.setConsumableValue(CvOffline)
        }
    }

    fun trackPreviewOpened() {
        analyticsEventsTracker.trackEvent(
            ga4EventProvider.dashboardTapEvent(
                AnalyticsComponent.CANDIDATE_PROFILE,
                AnalyticsAction.CV_PREVIEW,
            )
        )
    }

    /**
     * combine emits whenever either source emits, pairing the newest value of each, and each
     * result replaces the card state. collect suspends while the sources stay open, so each call
     * launches a collector that lives until viewModelScope is cancelled.
     */
    fun loadCvState() {
        viewModelScope.launch {
            combine(
                invalidateUserProfileStatus.observeState(),
                getCvUseCase.observeCv(),
            ) { profileState, cvState ->
                when (profileState) {
                    // While the profile is loading or has failed, the card shows CvLoading
                    // whatever the CV state is.
                    ProfileFetchResult.Loading,
                    ProfileFetchResult.Failed -> CvLoading

                    ProfileFetchResult.GuestProfile -> {
                        toCardState(cvState)
                    }
                }
            }.collect { _stateFlow.value = it }
        }
    }

    /**
     * Empty gives CvNotSet; Error, Processing and Uploading give CvProcessing; Success gives Ready
     * with its data. Because this runs inside combine, every new Success emission with a non-Empty
     * message sets its event again.
     */
    fun toCardState(cvState: CvUploadState): CvCardState = when (cvState) {
        CvUploadState.Empty -> CvNotSet
        is CvUploadState.Error, CvUploadState.Processing, CvUploadState.Uploading -> CvProcessing
        is CvUploadState.Success -> {
            val event = when (cvState.message) {
                CvProfileState.ProcessingFailed -> CvPreviewUnavailable
                CvProfileState.CvReplaced -> CvUploadFailed
                CvProfileState.CvUploaded -> CvDownloadFailed
                CvProfileState.Empty -> null
            }
            // The event is set before the combined value reaches _stateFlow.
            if (event != null) {
                _eventFlow.setConsumableValue(event)
            }
            Ready(cvState.cvData)
        }
    }

    /**
     * Tracks the tap and then emits the event, only when online; offline, neither is sent.
     */
    fun onReplaceCvClicked() {
        runWhenOnline {
            analyticsEventsTracker.trackEvent(
                ga4EventProvider.dashboardTapEvent(
                    AnalyticsComponent.CANDIDATE_PROFILE,
                    AnalyticsAction.CV_REPLACE,
                )
            )
            _eventFlow.setConsumableValue(CvUploaded)
        }
    }

    /**
     * Emits an event only; there is no connectivity check and the card state is left unchanged.
     */
    fun onFilePickFailed() {
        _eventFlow.setConsumableValue(CvServerError)
    }

    /**
     * Shows the download popup, waits for loadPreview, emits one event for the result, then hides
     * the popup.
     */
    fun onPreviewCv() {
        viewModelScope.launch {
            val currentState = _stateFlow.value
            // Preview needs CV data, so in any other state the call returns without emitting
            // anything.
            if (currentState !is Ready) return@launch

            // copy changes only the flag: Ready(data, false) becomes Ready(data, true).
            _stateFlow.value = currentState.copy(cvDownloadingPopupState = true)

            val event = when (val result = previewCvUseCase.loadPreview()) {
                is CvSaveResult.SuccessfullySaved -> CvReadyToPreview(
                    path = result.path,
                    fileName = result.fileName,
                )

                is CvSaveResult.CvSaveFailure.GenericSaveFailure -> CvUnknownError

                is CvSaveResult.CvSaveFailure.NetworkSaveFailure -> CvUploadCancelled
            }
            // The event is set while the popup is still shown.
            _eventFlow.setConsumableValue(event)

            // Built from the Ready captured at the start, not from the current value.
            _stateFlow.value = currentState.copy(cvDownloadingPopupState = false)
        }
    }

    fun onEditCvClicked() {
        runWhenOnline {
            _eventFlow.setConsumableValue(CvPickFile)
        }
    }

    fun onAddCvClicked() {
        runWhenOnline {
            analyticsEventsTracker.trackEvent(
                ga4EventProvider.dashboardTapEvent(
                    AnalyticsComponent.CANDIDATE_PROFILE,
                    AnalyticsAction.ADD_CV,
                )
            )
            _eventFlow.setConsumableValue(CvUploaded)
        }
    }

    /**
     * Shows CvProcessing during the upload and picks the upload reason from whether a CV was
     * already shown.
     */
    fun uploadCvFile(fileName: String, content: InputStream) {
        viewModelScope.launch {
            // Captured before the switch to CvProcessing so the failure branches can restore it.
            val previousState = _stateFlow.value
            _stateFlow.value = CvProcessing

            // A Ready card already had a CV, so the upload counts as REPLACING; from CvNotSet,
            // CvLoading or CvProcessing it counts as UPLOADING.
            val uploadReason = when (previousState) {
                is Ready -> CvUploadReason.REPLACING
                else -> CvUploadReason.UPLOADING
            }

            try {
                when (val result = uploadCvUseCase.uploadCv(fileName, content, uploadReason)) {
                    is UploadError.UnknownError -> {
                        analyticsEventsTracker.trackEvent(CvProfileAnalytics.buildUploadEvent(uploadReason))
                    }

                    is UploadError.Failure.FileTooBig -> {
                        // Each handled failure restores the earlier state before its event, so the
                        // card returns to, for example, Ready or CvNotSet and then the error is
                        // shown.
                        _stateFlow.value = previousState
                        _eventFlow.setConsumableValue(CvFileTooBig(megabytesLimit = result.megabytesLimit))
                    }

                    is UploadError.Failure.UnreadableFile -> {
                        _stateFlow.value = previousState
                        _eventFlow.setConsumableValue(CvServerError)
                    }

                    is UploadError.Failure.EmptyFile -> {
                        _stateFlow.value = previousState
                        _eventFlow.setConsumableValue(CvUploadTimeout)
                    }

                    is UploadError.Failure.WrongFileType -> {
                        _stateFlow.value = previousState
                        _eventFlow.setConsumableValue(WrongCvType(result.supportedTypes))
                    }
                }
            } finally {
                // Closes the stream on every outcome, including an exception or cancellation;
                // closeQuietly swallows errors from close so they cannot replace the original one.
                content.closeQuietly()
            }
        }
    }

    sealed class CvCardState {
        object CvLoadFailed : CvCardState()
        object CvLoading : CvCardState()

        /**
         * cvDownloadingPopupState is true only while onPreviewCv waits for the download.
         */
        data class Ready(
            val cvData: CVData,
            val cvDownloadingPopupState: Boolean = false,
        ) : CvCardState()

        object CvNotSet : CvCardState()
        object CvProcessing : CvCardState()
    }

    /**
     * Data-carrying events pass values from the service results, such as a file path, a size limit
     * or supported types, on to the screen.
     */
    sealed class CvCardEvent {
        data class CvFileTooBig(val megabytesLimit: Float) : CvCardEvent()
        object CvUnknownError : CvCardEvent()
        object CvUploadCancelled : CvCardEvent()
        object CvPreviewUnavailable : CvCardEvent()
        data class CvReadyToPreview(val path: String, val fileName: String) : CvCardEvent()
        object CvUploadFailed : CvCardEvent()
        object CvDownloadFailed : CvCardEvent()
        object CvUploadTimeout : CvCardEvent()
        object CvOffline : CvCardEvent()
        object CvUploaded : CvCardEvent()
        object CvPickFile : CvCardEvent()
        object CvServerError : CvCardEvent()
        data class WrongCvType(val supportedTypes: List<String>) : CvCardEvent()
    }
}
