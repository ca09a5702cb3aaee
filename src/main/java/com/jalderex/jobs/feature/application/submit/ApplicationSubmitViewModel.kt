/*
 * Drives the job-application submit screen by merging the cover-letter, profile-visibility and CV
 * streams into one view state. User actions (CV options, upload, preview, visibility toggle,
 * submit) become state updates and one-off events through a single StateEventHolder. The mapping
 * helpers used in init also send events as side effects, so an emission can both change state and
 * notify the screen. The cover-letter mapping stores the latest option in currentCoverLetter, and
 * submitApplication reads it later, so a submit sends whatever option the stream emitted last. A
 * successful submit writes event logs, then GA4 analytics, and then sends the navigation event.
 */
package com.jalderex.jobs.feature.application.submit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.archkit.viewmodel.StateEventHolder
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.logging.domain.usecases.EventLogsUseCases
import com.jalderex.jobs.feature.application.ApplicationIdProvider
import com.jalderex.jobs.feature.application.ApplicationScreeningQuestions
import com.jalderex.jobs.feature.application.JobApplication
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.application.coverletter.CoverLetterOption
import com.jalderex.jobs.feature.application.coverletter.CoverLetterStateSource
import com.jalderex.jobs.feature.application.submit.logic.ApplicationSubmitter
import com.jalderex.jobs.feature.application.submit.logic.JobApplicationToSubmit
import com.jalderex.jobs.feature.application.submit.logic.SubmitResult
import com.jalderex.jobs.feature.cv.preview.CvSaveResult
import com.jalderex.jobs.feature.cv.preview.PreviewLoader
import com.jalderex.jobs.feature.cv.upload.CvFileUploadService
import com.jalderex.jobs.feature.cv.upload.UploadError
import com.jalderex.jobs.feature.jobs.JobsRepository
import com.jalderex.jobs.feature.jobs.data.CoverLetterPreference
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.profile.cv.CvProfileState
import com.jalderex.jobs.feature.profile.cv.CvStatusSource
import com.jalderex.jobs.feature.profile.cv.CvUploadState
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibility
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityRepository
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilityResult
import com.jalderex.jobs.feature.profile.profilevisibility.data.ProfileVisibilitySource
import com.jalderex.jobs.feature.profile.storage.CvUploadReason
import com.jalderex.jobs.feature.profile.userprofile.ProfileUpdateResult
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.coroutines.handleFlowErrors
import timber.log.Timber
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.internal.closeQuietly

/**
 * The application is fixed for the ViewModel's lifetime and supplies the job, its cover-letter
 * preference and the screening answers. userCameFrom and submitViaRegistration are only used for
 * analytics and the confirmation event.
 */
class ApplicationSubmitViewModel(
    application: JobApplication,
    private val userCameFrom: UserCameToJobFrom,
    private val submitViaRegistration: Boolean,
    getCoverLetterUseCase: CoverLetterStateSource,
    getProfileVisibilityUseCase: ProfileVisibilitySource,
    private val saveProfileVisibilityUseCase: ProfileVisibilityRepository,
    getCvUseCase: CvStatusSource,
    private val uploadCvUseCase: CvFileUploadService,
    private val previewCvUseCase: PreviewLoader,
    private val submitApplicationUseCase: ApplicationSubmitter,
    private val jobSearchUseCase: JobsRepository,
    private val connectivity: ConnectivityChecker,
    private val analyticsEventTracker: AnalyticsEventHandler,
    private val eventLogsPostProviderUseCase: EventLogsUseCases,
) : ViewModel() {

    private val jobApplication: JobApplication = application
    /**
     * Null until the cover-letter stream first emits. updateCoverLetter compares each new option
     * with it to decide which event to send, and submitApplication reads its text.
     */
    private var currentCoverLetter: CoverLetterOption? = null

    /**
     * Starts from a default SubmitApplicationViewState. state returns the current snapshot
     * synchronously, which setProfileVisibility and uploadCvFile read before launching their work.
     */
    private val stateHolder = StateEventHolder<SubmitApplicationViewState, SubmitApplicationEvent>(SubmitApplicationViewState())
    val eventFlow = stateHolder.events
    val state get() = stateHolder.getCurrentState()
    val stateFlow = stateHolder.state

    init {
        // Each source is mapped to its screen state before combining, and combine emits only after
        // all three sources have emitted at least once, then again whenever any one of them
        // changes.
        val coverLetterFlow = getCoverLetterUseCase.observeState().map { it.toCoverLetterState() }
        val profileVisibilityFlow = getProfileVisibilityUseCase.observeVisibility().map { it.toProfileVisibilityState() }
        val cvFlow = getCvUseCase.observeCv().map { it.toCvState() }
        combine(coverLetterFlow, profileVisibilityFlow, cvFlow) { coverLetterState, visibilityState, cvState ->
            Triple(coverLetterState, visibilityState, cvState)
        }
            .handleFlowErrors {
                val (coverLetterState, visibilityState, cvState) = it
                // Each combined emission builds a new state from the three mapped values and
                // recomputes the submit button's readiness from the CV and cover-letter states.
                viewModelScope.dispatchStateAction {
                    SubmitApplicationViewState(
                        cvState = cvState,
                        coverLetterState = coverLetterState,
                        profileVisibilityState = visibilityState,
                        submitApplicationState = cvState.toSubmitButtonState(coverLetterState),
                    )
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Reads connectivity once, at call time. Available runs the function immediately on the
     * caller's thread, and Lost sends NetworkError instead. Any other state neither runs the
     * function nor sends an event.
     */
    fun runWhenConnected(function: () -> Unit) {
        val connectivityState = connectivity.currentState()
        if (connectivityState == ConnectivityState.Available) {
            function()
        } else if (connectivityState == ConnectivityState.Lost) {
            viewModelScope.dispatchEvent(SubmitApplicationEvent.NetworkError)
        }
    }

    /**
     * External jobs are logged as applied externally and the others as applied internally. A null job logs nothing.
     */
    fun postEventLogs(job: Job?) {
        job?.run {
            if (isExternal) {
                eventLogsPostProviderUseCase.logJobAppliedExternal(this)
            } else {
                eventLogsPostProviderUseCase.logJobAppliedInternal(this)
            }
        }
    }

    /**
     * Suspends while the saved search is looked up. A null job is reported to Timber as an error
     * and tracks no events.
     */
    private suspend fun logGa4Submit(job: Job?, applicationCount: Int) {
        if (job == null) {
            Timber.e(IllegalArgumentException("Can't log GA4 submit application, job is null"))
            return
        }
        // A search id exists only when userCameFrom is an ApplicationIdProvider. The stored
        // search of that id gives the saved-search details attached to both events.
        val searchId = (userCameFrom as? ApplicationIdProvider)?.searchId
        val savedJobSearchDetails = searchId?.let { jobSearchUseCase.findSearch(it) }
        analyticsEventTracker.trackEvent(
            SubmitAnalyticsEvents.submitApplicationEvent(job, savedJobSearchDetails, userCameFrom),
        )
        analyticsEventTracker.trackEvent(
            SubmitAnalyticsEvents.jobseekerApplicationEvent(job, savedJobSearchDetails, applicationCount, userCameFrom, submitViaRegistration),
        )
    }

    /**
     * updateCoverLetter runs first, so add or save events are sent on every emission before the
     * state is mapped. Example: with preference REQUIRED and an absent option the result is
     * ReadyToAdd(true), while with preference NONE the result is NotRequired whatever the option.
     */
    private fun CoverLetterOption.toCoverLetterState(): CoverLetterState {
        updateCoverLetter(this)
        val isCoverLetterRequired = jobApplication.job.coverLetterPreference == CoverLetterPreference.REQUIRED

        return if (jobApplication.job.coverLetterPreference == CoverLetterPreference.NONE) {
            CoverLetterState.NotRequired
        } else if (this is CoverLetterOption.Present) {
            CoverLetterState.CoverLetterRequirementState.Present(isCoverLetterRequired)
        } else {
            CoverLetterState.CoverLetterRequirementState.ReadyToAdd(isCoverLetterRequired)
        }
    }

    /**
     * A Success result sends the event matching its message and then picks the state from the CV
     * file name. Example: Success with message CvUploaded and name "cv.pdf" sends
     * CvSuccessfulUploaded and returns Uploaded("cv.pdf"). A null or blank name returns Empty even
     * on success.
     */
    private fun CvUploadState.toCvState(): CvState {
        when (this) {
            CvUploadState.Empty -> return CvState.Empty
            CvUploadState.Processing -> return CvState.Processing
            CvUploadState.Uploading -> return CvState.Uploading
            is CvUploadState.Error -> return CvState.Processing
            is CvUploadState.Success -> {
                // The Empty message maps to null, so only the other messages send an event.
                when (message) {
                    CvProfileState.CvReplaced -> SubmitApplicationEvent.CVSuccessfullyReplaced
                    CvProfileState.CvUploaded -> SubmitApplicationEvent.CvSuccessfulUploaded
                    CvProfileState.Empty -> null
                    CvProfileState.ProcessingFailed -> SubmitApplicationEvent.CvProcessingErrorMessage
                }?.let { viewModelScope.dispatchEvent(it) }

                val fileName = cvData.cvName
                if (fileName.isNullOrBlank()) {
                    return CvState.Empty
                } else {
                    return CvState.Uploaded(fileName)
                }
            }
        }
    }

    /**
     * Loading and Failure both map to NotAvailable, so the screen cannot tell a pending load from
     * a failed one.
     */
    private fun ProfileVisibilityResult.toProfileVisibilityState(): VisibilityState = when (this) {
        ProfileVisibilityResult.Loading, ProfileVisibilityResult.Failure -> VisibilityState.NotAvailable.INSTANCE
        is ProfileVisibilityResult.Success -> when (profileVisibility) {
            ProfileVisibility.Hidden -> VisibilityState.Invisible.INSTANCE
            ProfileVisibility.Visible -> VisibilityState.Visible.INSTANCE
        }
    }

    /**
     * Ready only when the CV is Uploaded and, for a REQUIRED cover letter, the cover-letter state
     * is Present. Example: an uploaded CV with a REQUIRED preference and ReadyToAdd gives
     * NotReadyToSubmit. With preference NONE the cover-letter state is NotRequired, so the same CV
     * gives ReadyToSubmit.
     */
    fun CvState.toSubmitButtonState(coverLetterState: CoverLetterState): ReadinessState {
        val isCoverLetterRequired = jobApplication.job.coverLetterPreference == CoverLetterPreference.REQUIRED
        val isCvStateReady = (this is CvState.Uploaded) &&
            (!isCoverLetterRequired || coverLetterState is CoverLetterState.CoverLetterRequirementState.Present)

        return if (isCvStateReady) {
            ReadinessState.ReadyToSubmit.INSTANCE
        } else {
            ReadinessState.NotReadyToSubmit.INSTANCE
        }
    }

    /**
     * The receiver scope is handed to the holder, which runs the state update or sends the event
     * in that scope.
     */
    fun CoroutineScope.dispatchStateAction(action: (SubmitApplicationViewState) -> SubmitApplicationViewState) =
        stateHolder.updateState(this, action)

    fun CoroutineScope.dispatchEvent(event: SubmitApplicationEvent) =
        stateHolder.sendEvent(this, event)

    /**
     * Absent followed by Present sends CoverLetterAdded, and Present followed by a different value
     * sends CoverLetterSaved. The first emission (current still null) and an unchanged option send
     * nothing. The new option is stored afterwards, so the next call compares against it.
     */
    private fun updateCoverLetter(coverLetter: CoverLetterOption) {
        val event = when {
            (currentCoverLetter is CoverLetterOption.Absent) && (coverLetter is CoverLetterOption.Present) -> SubmitApplicationEvent.CoverLetterAdded
            (currentCoverLetter is CoverLetterOption.Present) && (currentCoverLetter != coverLetter) -> SubmitApplicationEvent.CoverLetterSaved
            else -> null
        }

        if (event != null) {
            viewModelScope.dispatchEvent(event)
        }

        currentCoverLetter = coverLetter
    }

    fun onCvOptionsRequested() {
        runWhenConnected { viewModelScope.dispatchEvent(SubmitApplicationEvent.ShowCVOptionsPopup) }
    }

    fun onAddCvRequested() {
        runWhenConnected { viewModelScope.dispatchEvent(SubmitApplicationEvent.OpenCVDocumentPicker) }
    }

    /**
     * Shows the Downloading state while loadPreview suspends. The loading state is reset to Empty
     * before the result event is sent, so the screen has left the loading state when it handles
     * the event.
     */
    fun previewCv() {
        viewModelScope.launch {
            dispatchStateAction { it.copy(loadingState = SubmissionState.Downloading.INSTANCE) }
            val cvLoadingResult = previewCvUseCase.loadPreview()
            val cvPreviewEvent = when (cvLoadingResult) {
                is CvSaveResult.SuccessfullySaved -> SubmitApplicationEvent.CvReadyToPreview(cvLoadingResult.path, cvLoadingResult.fileName)
                is CvSaveResult.CvSaveFailure.GenericSaveFailure -> SubmitApplicationEvent.OtherError
                is CvSaveResult.CvSaveFailure.NetworkSaveFailure -> SubmitApplicationEvent.NetworkError
            }
            dispatchStateAction { it.copy(loadingState = SubmissionState.Empty.INSTANCE) }
            dispatchEvent(cvPreviewEvent)
        }
    }

    fun setProfileVisibility(isVisible: Boolean) {
        // The previous visibility is captured before the optimistic update below, so a failed save
        // can restore it.
        val visibilityState = state.profileVisibilityState
        viewModelScope.launch {
            dispatchStateAction { it.copy(profileVisibilityState = if (isVisible) VisibilityState.Visible.INSTANCE else VisibilityState.Invisible.INSTANCE) }

            // A success tracks the analytics event and yields null, which skips the rollback. Both
            // failures restore the captured visibility and then send their error event.
            when (saveProfileVisibilityUseCase.saveVisibility(ProfileVisibility.fromBoolean(isVisible))) {
                ProfileUpdateResult.Failure.ProfileUpdateNetworkError -> SubmitApplicationEvent.NetworkError
                ProfileUpdateResult.Failure.ProfileUpdateUnknownError -> SubmitApplicationEvent.OtherError
                ProfileUpdateResult.ProfileUpdateSuccess -> {
                    analyticsEventTracker.trackEvent(SubmitAnalyticsEvents.cvVisibilityEvent(isVisible, userCameFrom))
                    null
                }
            }?.let {
                dispatchStateAction { it.copy(profileVisibilityState = visibilityState) }
                dispatchEvent(it)
            }
        }
    }

    fun submitApplication() {
        // The cover-letter text is sent only when the job's preference is not NONE and the latest
        // option is Present. Otherwise it is null. Unanswered screening questions likewise send
        // null answers.
        val coverLetter = if (jobApplication.job.coverLetterPreference != CoverLetterPreference.NONE) {
            (currentCoverLetter as? CoverLetterOption.Present)?.text
        } else {
            null
        }
        val answers = (jobApplication.screeningQuestions as? ApplicationScreeningQuestions.Answered)?.answers

        viewModelScope.launch {
            dispatchStateAction { it.copy(loadingState = SubmissionState.Submitting.INSTANCE) }

            val application = JobApplicationToSubmit(jobApplication.job.jobId, answers, coverLetter)
            val submitResult = submitApplicationUseCase.submit(application)

            // The loading state is cleared before the result is handled, so the success and
            // failure events arrive after the spinner is gone.
            dispatchStateAction { it.copy(loadingState = SubmissionState.Empty.INSTANCE) }
            when (submitResult) {
                is SubmitResult.Success -> handleSubmitSuccess(submitResult)
                is SubmitResult.Failure -> handleSubmitFailure(submitResult)
            }
        }
    }

    /**
     * The external URL is kept only for external jobs with a non-blank URL. Otherwise the
     * confirmation event gets an empty string. Navigation is sent last, after both logging steps,
     * including the GA4 step that suspends.
     */
    private suspend fun handleSubmitSuccess(result: SubmitResult.Success) {
        val job = jobApplication.job
        val externalJobUrl = result.externalJobUrl
            ?.takeIf { job.isExternal && it.isNotBlank() }

        postEventLogs(job)
        // The total applications count from the result is reported as the application count.
        logGa4Submit(job, result.totalApplicationsCount)
        viewModelScope.dispatchEvent(SubmitApplicationEvent.GoToApplicationConfirmation(job.jobId, userCameFrom, externalJobUrl ?: ""))
    }

    private fun handleSubmitFailure(result: SubmitResult.Failure) {
        // Each failure variant maps to exactly one screen event, and no state change accompanies
        // it.
        viewModelScope.dispatchEvent(
            when (result) {
                SubmitResult.Failure.NotEligible -> SubmitApplicationEvent.NetworkError
                SubmitResult.Failure.GenericError -> SubmitApplicationEvent.OtherError
                SubmitResult.Failure.ApplicationClosed -> SubmitApplicationEvent.AlreadyAppliedError
            },
        )
    }

    fun onReplaceCvConfirmed() {
        runWhenConnected {
            viewModelScope.dispatchEvent(SubmitApplicationEvent.OpenCVDocumentPicker)
        }
    }

    fun uploadCvFile(fileName: String, content: InputStream) {
        viewModelScope.launch {
            // The reason is read from the state when the coroutine starts. REPLACING is chosen
            // only if a CV is already Uploaded.
            val uploadReason = if (state.cvState is CvState.Uploaded) CvUploadReason.REPLACING else CvUploadReason.UPLOADING
            // Closed once uploadCv returns or throws, whatever the result, and before any error
            // event is sent.
            val uploadResult = try {
                uploadCvUseCase.uploadCv(fileName, content, uploadReason)
            } finally {
                content.closeQuietly()
            }
            // Only a non-null event is sent. The UnknownError branch tracks the upload analytics
            // event and sends nothing, while the failure variants carry their limit or supported
            // types into the event.
            val uploadEvent = when (uploadResult) {
                is UploadError.UnknownError -> {
                    analyticsEventTracker.trackEvent(SubmitAnalyticsEvents.cvUploadEvent(uploadReason))
                    null
                }
                is UploadError.Failure.FileTooBig -> SubmitApplicationEvent.CvFileTooBig(uploadResult.megabytesLimit)
                is UploadError.Failure.UnreadableFile -> SubmitApplicationEvent.OtherError
                is UploadError.Failure.EmptyFile -> SubmitApplicationEvent.CvUploadingNetworkError
                is UploadError.Failure.WrongFileType -> SubmitApplicationEvent.WrongCvFileType(uploadResult.supportedTypes)
            }
            uploadEvent?.also { dispatchEvent(it) }
        }
    }
}
