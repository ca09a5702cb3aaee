/*
 * Drives the CV upload step of registration. It holds one State in a StateEventHolder, changes it
 * through updateState and emits one-shot UploadCvEffect values to the screen. A file pick comes
 * back through onFileSelected, which hands a successful stream to uploadCv, and the upload result
 * then sets the snackbar, CV card, visibility and dialog in one update. When a jobId is given, the
 * job details supply the cover-letter preference, which later feeds the CV card and the
 * cover-letter button. Every change of cvCardUI is forwarded to the event sender, and incoming
 * registration events are answered from the current state.
 */
package com.jalderex.jobs.feature.registration.uploadcv.presentation

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.R
import com.jalderex.jobs.archkit.viewmodel.StateEventHolder
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.compose.common.cv.mapper.CvVisibilityMapper
import com.jalderex.jobs.components.compose.common.cv.mapper.toCoverLetterUI
import com.jalderex.jobs.components.compose.common.cv.model.CvActionState
import com.jalderex.jobs.components.compose.common.cv.model.CvUploadError
import com.jalderex.jobs.components.compose.common.cv.model.CvUploadState
import com.jalderex.jobs.components.compose.common.cv.model.CvVisibility
import com.jalderex.jobs.components.compose.events.FileResult
import com.jalderex.jobs.components.compose.events.FileResult.FileCancelled
import com.jalderex.jobs.components.compose.events.FileResult.FileFailed
import com.jalderex.jobs.components.compose.snackbar.model.SnackbarState
import com.jalderex.jobs.feature.cv.preview.PreviewLoader
import com.jalderex.jobs.feature.cv.preview.CvSaveResult
import com.jalderex.jobs.feature.cv.upload.UploadError
import com.jalderex.jobs.feature.cv.upload.UploadError.Failure
import com.jalderex.jobs.feature.jobdetails.JobDetailsLoader
import com.jalderex.jobs.feature.jobdetails.JobDetailsResult
import com.jalderex.jobs.feature.jobs.data.CoverLetterPreference
import com.jalderex.jobs.feature.profile.storage.CvUploadReason.REPLACING
import com.jalderex.jobs.feature.profile.storage.CvUploadReason.UPLOADING
import com.jalderex.jobs.feature.registration.eventbus.CvEvent
import com.jalderex.jobs.feature.registration.eventbus.EventReceiver
import com.jalderex.jobs.feature.registration.eventbus.EventReceiverViewModel
import com.jalderex.jobs.feature.registration.eventbus.ListenerEventSender
import com.jalderex.jobs.feature.registration.eventbus.ProfileStepResult
import com.jalderex.jobs.feature.registration.eventbus.RegistrationEvent
import com.jalderex.jobs.feature.registration.uploadcv.domain.CvUploader
import com.jalderex.jobs.feature.registration.uploadcv.presentation.UploadCvViewModel.UploadCvEffect.OpenPreview
import com.jalderex.jobs.feature.registration.uploadcv.presentation.UploadCvViewModel.UploadCvEffect.SelectFile
import com.jalderex.jobs.feature.registration.uploadcv.presentation.UploadCvViewModel.UploadCvEffect.ShowSnackbar
import com.jalderex.jobs.utils.coroutines.launchSafely
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * jobId may be null, in which case no job details are loaded and the cover-letter fields keep
 * their defaults.
 */
class UploadCvViewModel(
    private val jobId: Long?,
    private val uploadCvUseCase: CvUploader,
    private val previewCvUseCase: PreviewLoader,
    private val showJobDetailsUseCase: JobDetailsLoader,
    private val tracker: AnalyticsEventHandler,
    private val analyticModelProvider: CvUploadAnalytics,
    private val uploadCvMessageSender: ListenerEventSender,
    private val cvVisibilityMapper: CvVisibilityMapper,
    messageReceiver: EventReceiver,
) : EventReceiverViewModel(messageReceiver) {

    /**
     * Single holder of state and effects; the three getters below read from it on each access.
     */
    private val stateHolder = StateEventHolder<State, UploadCvEffect>(State())
    val effects get() = stateHolder.events
    /**
     * A snapshot read at call time, so a coroutine that reads it sees whatever the holder has at
     * that moment.
     */
    val state get() = stateHolder.getCurrentState()
    val stateFlow get() = stateHolder.state

    /**
     * Both observers start at construction, so the CV card is forwarded to the sender before any
     * job details arrive.
     */
    init {
        observeJobDetails()
        observeCvCard()
    }

    fun observeJobDetails() {
        viewModelScope.launchSafely {
            // Without a jobId nothing is loaded. Any result other than Success leaves the state
            // untouched, so the cover-letter button stays hidden.
            if (jobId == null) return@launchSafely

            val jobDetailsResult = async { showJobDetailsUseCase.loadJobDetails(jobId) }.await()

            if (jobDetailsResult is JobDetailsResult.Success) {
                updateState {
                    it.copy(
                        loadingState = LoadingState.Empty,
                        coverLetterButtonUI = toCoverLetterUI(jobDetailsResult.job.coverLetterPreference, false),
                        coverLetterPreference = jobDetailsResult.job.coverLetterPreference
                    )
                }
            }
        }
    }

    fun observeCvCard() {
        viewModelScope.launch {
            // distinctUntilChanged sends only when cvCardUI differs from its previous value; the
            // first collected value, the default Upload card, is also sent.
            stateFlow.map { it.cvCardUI }.distinctUntilChanged().collect {
                uploadCvMessageSender.send(CvEvent.CvStateChanged(it))
            }
        }
    }

    fun openCoverLetter() {
        viewModelScope.launch { uploadCvMessageSender.send(CvEvent.CvRemoved) }
    }

    fun openCvVisibilityInfo() {
        viewModelScope.launch { uploadCvMessageSender.send(CvEvent.CvCleared) }
    }

    /**
     * Tracking happens before the state change and whatever the previous visibility was; true maps
     * to VisibleVisibility and false to InvisibleVisibility.
     */
    fun setCvVisibility(isChecked: Boolean) {
        tracker.trackEvent(analyticModelProvider.trackCvVisibility(isChecked))
        val visibilityModel = if (isChecked) CvVisibility.VisibleVisibility else CvVisibility.InvisibleVisibility
        viewModelScope.updateState { it.copy(cvVisibilityUI = visibilityModel) }
    }

    fun hideCvDialog() {
        viewModelScope.updateState { it.copy(cvDialogUI = CvUploadError.Empty) }
    }

    /**
     * A cancelled pick does nothing and a failed pick shows the generic error snackbar. Only a
     * successful pick starts an upload with its name and stream.
     */
    fun onFileSelected(result: FileResult) {
        when (result) {
            FileCancelled -> Unit
            FileFailed -> viewModelScope.emitEffect(ShowSnackbar(SnackbarState.createError(R.string.somethingWentWrongToast)))
            is FileResult.Success -> uploadCv(result.fileName, result.stream)
        }
    }

    fun previewCv() {
        // The loading state is Downloading for the whole preview call and goes back to Empty after
        // whichever of the three results is handled.
        viewModelScope.launchSafely {
            updateState { it.copy(loadingState = LoadingState.Downloading) }
            when (val result = previewCvUseCase.loadPreview()) {
                is CvSaveResult.SuccessfullySaved -> emitEffect(OpenPreview(result.path, result.fileName))
                CvSaveResult.CvSaveFailure.GenericSaveFailure -> emitEffect(ShowSnackbar(SnackbarState.createError(R.string.somethingWentWrongToast)))
                CvSaveResult.CvSaveFailure.NetworkSaveFailure -> emitEffect(ShowSnackbar(SnackbarState.createNoInternetConnection()))
            }
            updateState { it.copy(loadingState = LoadingState.Empty) }
        }
    }

    fun showReplaceConfirmation() {
        tracker.trackEvent(analyticModelProvider.trackReplaceCv())
        viewModelScope.updateState { it.copy(cvDialogUI = CvUploadError.ShowCvReplaceConfirmation) }
    }

    fun selectFile() {
        viewModelScope.emitEffect(SelectFile)
    }

    /**
     * Emits the same effect as selectFile, after tracking an add-CV analytics event.
     */
    fun trackSelectFile() {
        tracker.trackEvent(analyticModelProvider.trackAddCv())
        viewModelScope.emitEffect(SelectFile)
    }

    /**
     * Extension on CoroutineScope so each caller picks the scope the holder uses for the update:
     * either viewModelScope or the coroutine that is already running.
     */
    fun CoroutineScope.updateState(action: (State) -> State) {
        stateHolder.updateState(this, action)
    }

    fun CoroutineScope.emitEffect(event: UploadCvEffect) {
        stateHolder.sendEvent(this, event)
    }

    private fun uploadCv(
        name: String,
        stream: InputStream
    ) {
        viewModelScope.launchSafely {
            updateState { it.copy(loadingState = LoadingState.Uploading) }
            // The reason is taken from the card before this upload changes it. An already Present
            // card counts as REPLACING and anything else counts as UPLOADING.
            val reason = if (state.cvCardUI is CvUploadState.Present) REPLACING else UPLOADING
            val uploadResult = uploadCvUseCase.upload(name, stream)
            // Only EmptyFile, UnreadableFile and UnknownError yield a snackbar. Every other
            // result, such as FileTooBig, gives null, so no snackbar is emitted.
            val snackbarState = when (uploadResult) {
                is Failure.EmptyFile -> ShowSnackbar(SnackbarState.createNoInternetConnection())
                is Failure.UnreadableFile -> ShowSnackbar(SnackbarState.createError(R.string.somethingWentWrongToast))
                is UploadError.UnknownError -> when (reason) {
                    // An UnknownError on a first upload tracks trackCvUploaded(false) and shows
                    // the upload message; on a replacement it tracks true and shows the replace
                    // message.
                    UPLOADING -> {
                        tracker.trackEvent(analyticModelProvider.trackCvUploaded(false))
                        ShowSnackbar(SnackbarState.createSuccess(R.string.cvUploadSuccess))
                    }

                    else -> {
                        tracker.trackEvent(analyticModelProvider.trackCvUploaded(true))
                        ShowSnackbar(SnackbarState.createSuccess(R.string.cvReplaceSuccess))
                    }
                }

                else -> null
            }
            snackbarState?.let { emitEffect(it) }

            // All four fields change in one copy. For example, a WrongFileType result keeps the
            // card and the visibility, sets the WrongCvType dialog with the supported types and
            // clears loading. An UnknownError result instead sets a Present card named after the
            // file, flagged when the preference is REQUIRED.
            updateState {
                it.copy(
                    loadingState = LoadingState.Empty,
                    cvCardUI = when (uploadResult) {
                        is UploadError.UnknownError -> CvUploadState.Present(name, state.coverLetterPreference == CoverLetterPreference.REQUIRED)
                        else -> state.cvCardUI
                    },
                    cvVisibilityUI = when {
                        // Visibility becomes VisibleVisibility only for an UnknownError on a first
                        // upload. A replacement or any other result keeps the current value, so an
                        // earlier choice survives replacing the CV.
                        uploadResult !is UploadError.UnknownError -> state.cvVisibilityUI
                        uploadResult is UploadError.UnknownError -> when (reason) {
                            UPLOADING -> CvVisibility.VisibleVisibility
                            else -> state.cvVisibilityUI
                        }

                        else -> state.cvVisibilityUI
                    },
                    cvDialogUI = when (uploadResult) {
                        is Failure.FileTooBig -> CvUploadError.CvFileTooBig(uploadResult.megabytesLimit)
                        is Failure.WrongFileType -> CvUploadError.WrongCvType(uploadResult.supportedTypes)
                        else -> CvUploadError.Empty // if upload is success dialog is not shown
                    }
                )
            }
        }
    }

    /**
     * ContinueButtonClicked is answered through its callback with whether the mapper counts the
     * current visibility as visible. CoverLetterAdded rebuilds the button from the stored
     * preference and the filled flag. All other events are ignored.
     */
    override suspend fun handleEvent(event: RegistrationEvent) {
        when (event) {
            is RegistrationEvent.ContinueButtonClicked -> event.callback(
                ProfileStepResult.UploadCvResult(
                    cvVisibilityMapper.isVisible(
                        state.cvVisibilityUI
                    )
                )
            )

            is RegistrationEvent.CoverLetterAdded -> viewModelScope.updateState { it.copy(coverLetterButtonUI = toCoverLetterUI(state.coverLetterPreference, event.isFilled)) }

            else -> Unit
        }
    }

    /**
     * The defaults describe a screen with no CV: an Upload card, visibility not available, a
     * hidden cover-letter button, no dialog and the NONE preference.
     */
    data class State(
        val loadingState: LoadingState = LoadingState.Empty,
        val cvCardUI: CvUploadState = CvUploadState.Upload,
        val cvVisibilityUI: CvVisibility = CvVisibility.NotAvailableVisibility,
        val coverLetterButtonUI: CvActionState = CvActionState.Hide,
        val cvDialogUI: CvUploadError = CvUploadError.Empty,
        val coverLetterPreference: CoverLetterPreference = CoverLetterPreference.NONE,
    )

    /**
     * Uploading and Downloading mark the two long-running calls, and Empty means idle.
     */
    sealed interface LoadingState {
        data object Empty : LoadingState
        data object Uploading : LoadingState
        data object Downloading : LoadingState
    }

    /**
     * One-shot actions for the screen, sent through the holder's events rather than kept in State.
     */
    sealed interface UploadCvEffect {
        data class ShowSnackbar(val snackbarState: SnackbarState) : UploadCvEffect
        data class OpenPreview(
            val path: String,
            val fileName: String,
        ) : UploadCvEffect

        data object SelectFile : UploadCvEffect
    }
}
