/*
 * Drives a CV screen: it keeps one State (download flag, CV card, visibility, dialog) and a stream
 * of one-off CvEvent values in a StateEventHolder. The UI reads these through getStateFlow,
 * getCurrentState and getEventFlow. Construction starts two flow observers that keep the CV card
 * and the visibility in step with their sources for the life of viewModelScope. User actions
 * either emit events for the UI (file picker, snackbars, preview, drawer) or run suspend calls to
 * upload a CV, load a preview or save visibility. Each result is then folded into state and
 * events, with all writes going through the updateState and sendEvent scope extensions.
 */
package com.jalderex.jobs.feature.cv.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.R
import com.jalderex.jobs.archkit.viewmodel.StateEventHolder
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.compose.common.cv.mapper.CvModelMapper
import com.jalderex.jobs.components.compose.common.cv.mapper.CvVisibilityMapper
import com.jalderex.jobs.components.compose.common.cv.model.CvUploadError
import com.jalderex.jobs.components.compose.common.cv.model.CvUploadState
import com.jalderex.jobs.components.compose.common.cv.model.CvVisibility
import com.jalderex.jobs.components.compose.events.FileResult
import com.jalderex.jobs.components.compose.snackbar.model.SnackbarState
import com.jalderex.jobs.feature.cv.preview.CvSaveResult
import com.jalderex.jobs.feature.cv.preview.PreviewLoader
import com.jalderex.jobs.feature.cv.upload.CvFileUploadService
import com.jalderex.jobs.feature.cv.upload.UploadError
import com.jalderex.jobs.feature.profile.cv.CvProfileState
import com.jalderex.jobs.feature.profile.cv.CvStatusSource
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityRepository
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilitySource
import com.jalderex.jobs.feature.profile.storage.CvUploadReason
import com.jalderex.jobs.feature.profile.userprofile.ProfileUpdateResult
import com.jalderex.jobs.utils.coroutines.handleFlowErrors
import com.jalderex.jobs.utils.coroutines.launchSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import okhttp3.internal.closeQuietly
import java.io.InputStream

class CvViewModel(
    private val uploadCvUseCase: CvFileUploadService,
    private val getCvUseCase: CvStatusSource,
    private val previewCvUseCase: PreviewLoader,
    private val getProfileVisibilityUseCase: ProfileVisibilitySource,
    private val saveProfileVisibilityUseCase: ProfileVisibilityRepository,
    private val cvCardUIMapper: CvModelMapper,
    private val cvVisibilityMapper: CvVisibilityMapper,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker
) : ViewModel() {

    /**
     * The defaults describe a screen with no CV loaded yet: an upload card, visibility not
     * available, no dialog and no download running. The init observers replace cvCardUI and
     * cvVisibilityUI as their flows emit.
     */
    data class State(
        val isDownloading: Boolean = false,
        val cvCardUI: CvUploadState = CvUploadState.Upload,
        val cvVisibilityUI: CvVisibility = CvVisibility.NotAvailableVisibility,
        val cvDialogUI: CvUploadError = CvUploadError.Empty
    )

    /**
     * One-off instructions for the UI, sent through the holder's event stream rather than kept in
     * State.
     */
    sealed interface CvEvent {
        data object SelectFile : CvEvent
        data class ShowSnackbar(val snackbarState: SnackbarState) : CvEvent
        data class OpenPreview(val path: String, val fileName: String) : CvEvent
        data object CloseDrawer : CvEvent
        data object OpenCvVisibilityInfo : CvEvent
    }

    /**
     * Single owner of state and events; every read and write in this class goes through it.
     */
    private val stateHolder = StateEventHolder<State, CvEvent>(State())

    /**
     * Both observers start here, so they run from construction until viewModelScope is cancelled
     * along with the view model.
     */
    init {
        observeCvState()
        observeVisibility()
    }

    fun getEventFlow() = stateHolder.events

    fun getCurrentState() = stateHolder.getCurrentState()

    fun getStateFlow() = stateHolder.state

    fun setCvVisible(isVisible: Boolean) {
        viewModelScope.launchSafely {

            // Captured before the optimistic write below so that a failed save can restore it. For
            // example, turning visibility on from InvisibleVisibility shows VisibleVisibility at
            // once and goes back to InvisibleVisibility if the save fails.
            val previousValue =  getCurrentState().cvVisibilityUI
            val newValue = if (isVisible) CvVisibility.VisibleVisibility else CvVisibility.InvisibleVisibility
            updateState { copy(cvVisibilityUI = newValue) }

            val result = saveProfileVisibilityUseCase.saveVisibility(ProfileVisibility.fromBoolean(isVisible))

            // Analytics is recorded only for a successful save, and it carries the requested
            // value.
            if(result is ProfileUpdateResult.ProfileUpdateSuccess) {
                analyticsEventsTracker.trackEvent(
                    ga4EventProvider.cvVisibilityEvent(
                        isVisible,
                        AnalyticsScreen.CV_UPLOAD,
                        AnalyticsComponent.CV_VISIBILITY
                    )
                )
            }

            // The when covers each ProfileUpdateResult case with no else branch; only success
            // yields null, which skips the rollback below.
            val snackbarState = when (result) {
                is ProfileUpdateResult.Failure.ProfileUpdateNetworkError -> SnackbarState.createNoInternetConnection()
                is ProfileUpdateResult.Failure.ProfileUpdateUnknownError -> SnackbarState.createError(R.string.somethingWentWrongToast)
                is ProfileUpdateResult.ProfileUpdateSuccess -> null
            }


            // Saving failed: restore the visibility shown before the optimistic update
            if (snackbarState != null) {
                updateState { copy(cvVisibilityUI = previousValue) }
                sendEvent(CvViewModel.CvEvent.ShowSnackbar(snackbarState))
            }
        }
    }

    fun openCvVisibilityInfo() {
        viewModelScope.sendEvent(CvViewModel.CvEvent.OpenCvVisibilityInfo)
    }

    fun clearDialog() {
        viewModelScope.updateState {copy(cvDialogUI = CvUploadError.Empty) }
    }

    /**
     * Routes the picker outcome: a picked file is uploaded, a failed pick shows the generic error
     * snackbar, and a cancelled pick does nothing.
     */
    fun onComposeEventResult(result: FileResult) {
        when (result) {
            is FileResult.Success -> uploadCv(result.fileName, result.stream)
            FileResult.FileFailed -> viewModelScope.sendEvent(
                CvViewModel.CvEvent.ShowSnackbar(
                    SnackbarState.createError(R.string.somethingWentWrongToast)
                )
            )
            FileResult.FileCancelled -> Unit
        }
    }

    fun openPreview() {
        viewModelScope.launchSafely {
            // The flag stays true while loadPreview suspends and is reset only after the resulting
            // event has been sent.
            updateState { copy(isDownloading = true) }
            val result = previewCvUseCase.loadPreview()
            // Each CvSaveResult maps to exactly one event: failures become a generic or
            // no-connection snackbar, and success becomes OpenPreview with the saved path and file
            // name.
            val event = when (result) {
                is CvSaveResult.CvSaveFailure.GenericSaveFailure -> CvViewModel.CvEvent.ShowSnackbar(
                    SnackbarState.createError(R.string.somethingWentWrongToast)
                )
                is CvSaveResult.CvSaveFailure.NetworkSaveFailure -> CvViewModel.CvEvent.ShowSnackbar(
                    SnackbarState.createNoInternetConnection()
                )
                is CvSaveResult.SuccessfullySaved -> CvViewModel.CvEvent.OpenPreview(result.path, result.fileName)
            }
            sendEvent(event)
            updateState { copy(isDownloading = false) }
        }
    }

    fun showReplaceConfirmation() {
        viewModelScope.updateState { copy(cvDialogUI = CvUploadError.ShowCvReplaceConfirmation) }
    }

    /**
     * Clears any shown dialog, such as the replace confirmation, before asking the UI to open the
     * file picker; selectFile sends the same event without touching the dialog.
     */
    fun onUploadClick() {
        viewModelScope.updateState { copy(cvDialogUI = CvUploadError.Empty) }
        viewModelScope.sendEvent(CvViewModel.CvEvent.SelectFile)
    }

    fun selectFile() {
        viewModelScope.sendEvent(CvViewModel.CvEvent.SelectFile)
    }

    /**
     * Passes the receiver scope to the holder, so calls inside launchSafely use the running
     * coroutine's scope and calls made elsewhere use viewModelScope.
     */
    fun CoroutineScope.updateState(update: CvViewModel.State.() -> CvViewModel.State) {
        stateHolder.updateState(this, update)
    }

    fun CoroutineScope.sendEvent(event: CvViewModel.CvEvent) {
        stateHolder.sendEvent(this, event)
    }

    fun observeCvState() {
       getCvUseCase.observeCv()
            .handleFlowErrors {
               // Fully qualified because the imported CvUploadState is the UI card model, while
               // this is the source's upload state. Only its Success case carries a message that
               // can trigger a snackbar.
               if(it is com.jalderex.jobs.feature.profile.cv.CvUploadState.Success) {
                   // Empty yields no snackbar; the other three messages give an upload success,
                   // replace success or processing-error snackbar.
                   val maybeSnackbar = when(it.message) {
                       CvProfileState.Empty -> null
                       CvProfileState.CvUploaded -> SnackbarState.createSuccess(R.string.cvUploadSuccess)
                       CvProfileState.ProcessingFailed -> SnackbarState.createError(R.string.cvProcessingErrorMessageTitle, R.string.cvProcessingErrorMessageDescription)
                       CvProfileState.CvReplaced -> SnackbarState.createSuccess(R.string.cvReplaceSuccess)
                   }
                   if (maybeSnackbar != null) viewModelScope.sendEvent(CvViewModel.CvEvent.ShowSnackbar(maybeSnackbar))
               }
               // Runs for every emission, Success or not, so the card always reflects the latest
               // source state through the mapper.
               viewModelScope.updateState { copy(cvCardUI = cvCardUIMapper.toCvModel(it)) }
            }.launchIn(viewModelScope)
    }

    /**
     * Every emitted visibility replaces cvVisibilityUI, including a value set optimistically by
     * setCvVisible.
     */
    fun observeVisibility() {
        getProfileVisibilityUseCase.observeVisibility()
            .handleFlowErrors { result ->
                viewModelScope.updateState { copy(cvVisibilityUI = cvVisibilityMapper.toCvVisibility(result)) }
            }
            .launchIn(viewModelScope)
    }

    fun closeDrawer() {
        viewModelScope.sendEvent(CvViewModel.CvEvent.CloseDrawer)
    }

    private fun uploadCv(fileName: String, stream: InputStream) {
        viewModelScope.launchSafely {
            // The reason is decided from the card at upload time: a Present card means the new
            // file replaces an existing CV, and anything else counts as a first upload.
            val cvAction = if(getCurrentState().cvCardUI is CvUploadState.Present) CvUploadReason.REPLACING else CvUploadReason.UPLOADING

            // The stream is closed once the upload call finishes, whether it returns or throws;
            // errors while closing are swallowed.
            val result = try {
                uploadCvUseCase.uploadCv(fileName, stream, cvAction)
            } finally {
                stream.closeQuietly()
            }

            // The upload analytics event is sent only for an UnknownError result.
            if(result is UploadError.UnknownError) {
                analyticsEventsTracker.trackEvent(ga4EventProvider.cvUploadEvent(AnalyticsScreen.CV_UPLOAD, AnalyticsComponent.ADD_CV))
            }

            // For the other results, only EmptyFile and UnreadableFile raise a snackbar; the
            // remaining cases are left to the dialog mapping below.
            if (result !is UploadError.UnknownError) {
                when (result) {
                    is UploadError.Failure.EmptyFile -> sendEvent(
                        CvViewModel.CvEvent.ShowSnackbar(SnackbarState.createNoInternetConnection())
                    )
                    is UploadError.Failure.UnreadableFile -> sendEvent(
                        CvViewModel.CvEvent.ShowSnackbar(SnackbarState.createError(R.string.somethingWentWrongToast))
                    )
                    else -> Unit
                }
            }

            // Every upload resets the dialog. FileTooBig and WrongFileType open their dialogs
            // carrying the limit or supported types from the result, so a FileTooBig with a limit
            // of 5 becomes CvFileTooBig(5); anything else sets Empty.
            updateState { copy(cvDialogUI = when(result) {
                is UploadError.Failure.FileTooBig -> CvUploadError.CvFileTooBig(result.megabytesLimit)
                is UploadError.Failure.WrongFileType -> CvUploadError.WrongCvType(result.supportedTypes)
                else -> CvUploadError.Empty
            })}
        }
    }
}
