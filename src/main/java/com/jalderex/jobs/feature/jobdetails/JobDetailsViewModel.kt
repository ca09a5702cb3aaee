/*
 * Holds the job details screen's state and turns user actions into state changes and one-time
 * effects. The shown job lives in jobDetailsFlow as a ScreenState: it starts at Loading and
 * becomes DataReady or Failed. Many actions read the current DataReady value, do nothing when
 * there is none, and write back a copy with a few fields changed. Navigation, messages and links
 * go out through navigationEvents as consumable effects, while similar jobs have their own flow.
 * Loading starts from init, and longer work runs in viewModelScope, partly through the package's
 * helper steps, which use the internal members here.
 */
package com.jalderex.jobs.feature.jobdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.logging.domain.usecases.EventLogsUseCases
import com.jalderex.jobs.feature.application.ApplicationQuestionsSaver
import com.jalderex.jobs.feature.application.ApplicationScreeningQuestions
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.application.cancel.CancelApplicationResult
import com.jalderex.jobs.feature.application.questions.ApplicationQuestionsResult
import com.jalderex.jobs.feature.application.withdraw.ApplicationWithdrawer
import com.jalderex.jobs.feature.application.withdraw.WithdrawResult
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.jobdetails.apply.ApplicationState
import com.jalderex.jobs.feature.jobdetails.apply.JobApplyRecorder
import com.jalderex.jobs.feature.jobdetails.logjobview.JobViewRecorder
import com.jalderex.jobs.feature.jobdetails.similar.SimilarJobsState
import com.jalderex.jobs.feature.jobdetails.similar.data.SimilarJobsDataSource
import com.jalderex.jobs.feature.jobdetails.usecase.JobSkillUseCase
import com.jalderex.jobs.feature.jobdetails.usecase.SkillUpdateResult
import com.jalderex.jobs.feature.jobdetails.viewobject.SkillViewObject
import com.jalderex.jobs.feature.jobdetails.viewobject.toSkillViewObjects
import com.jalderex.jobs.feature.jobs.JobsRepository
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionRepository
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.data.Skill
import com.jalderex.jobs.feature.jobs.result.usecase.AutoUpdateUseCase
import com.jalderex.jobs.feature.jobs.result.usecase.RefreshJobsUseCase
import com.jalderex.jobs.feature.profile.ProfileDetailsRepository
import com.jalderex.jobs.feature.profile.ProfileSuccessfullyUpdatedResult
import com.jalderex.jobs.feature.search.landing.data.LandingPreferences
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.extensions.OneTimeEvent
import com.jalderex.jobs.utils.extensions.postConsumable
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The job details screen: loads the job (from the database, else from the backend), its similar
 * jobs, records the view, and handles save, hide, share, map and apply.
 *
 * The larger steps live as extension functions in this package (`*Coroutine.kt`).
 */
class JobDetailsViewModel(
    val jobId: Long,
    private val refreshing: () -> Boolean,
    private val userCameToJobFrom: UserCameToJobFrom,
    jobDetailsLoader: JobDetailsLoader,
    private val jobDetailsCache: JobDetailsCache,
    applicationQuestionsSaver: ApplicationQuestionsSaver,
    private val jobActionRepository: JobActionRepository,
    connectivityChecker: ConnectivityChecker,
    private val similarJobsDataSource: SimilarJobsDataSource,
    private val jobViewRecorder: JobViewRecorder,
    jobApplyRecorder: JobApplyRecorder,
    private val withdrawer: ApplicationWithdrawer,
    profileDetailsRepository: ProfileDetailsRepository,
    refreshJobsUseCase: RefreshJobsUseCase,
    autoUpdateUseCase: AutoUpdateUseCase,
    private val authRepository: AuthRepository,
    private val jobsSkillsUseCase: JobSkillUseCase,
    jobsRepository: JobsRepository,
    analyticsEventHandler: AnalyticsEventHandler,
    analyticsTracker: AnalyticsTracker,
    eventLogsUseCases: EventLogsUseCases,
    private val landingPreferences: LandingPreferences,
) : BaseViewModel() {

    // Names the screen's helper steps (*Coroutine.kt) use.
    internal val showJobDetailsUseCase: JobDetailsLoader = jobDetailsLoader
    internal val applyForJobUseCase: ApplicationQuestionsSaver = applicationQuestionsSaver
    internal val applyForJobUIUseCase: JobApplyRecorder = jobApplyRecorder
    internal val connectivity: ConnectivityChecker = connectivityChecker
    internal val getUserProfile: ProfileDetailsRepository = profileDetailsRepository
    internal val getTrainingJobsStatus: RefreshJobsUseCase = refreshJobsUseCase
    internal val saveTrainingJobsStatus: AutoUpdateUseCase = autoUpdateUseCase
    internal val recentlyVisitedSearchUseCase: JobsRepository = jobsRepository
    internal val analyticsEvents: AnalyticsEventHandler = analyticsEventHandler
    internal val ga4EventProvider: AnalyticsTracker = analyticsTracker
    internal val eventLogs: EventLogsUseCases = eventLogsUseCases
    /**
     * The screening answers for the next submission. The value starts with no questions and
     * onQuestionsResult replaces it with the sheet's answers before it submits again.
     */
    internal var screeningQuestions: ApplicationScreeningQuestions =
        ApplicationScreeningQuestions.NoQuestions

    /**
     * The screen's single state. showJob sets DataReady and showStoredJob sets Failed. Most
     * members then copy the current DataReady value rather than rebuild it, so fields they do not
     * touch keep their values.
     */
    internal val jobDetailsFlow = MutableStateFlow<ScreenState>(ScreenState.Loading)
    /**
     * Read-only view for the screen; asStateFlow keeps collectors from writing to the flow.
     */
    val uiFlow: StateFlow<ScreenState> = jobDetailsFlow.asStateFlow()

    /**
     * Effects are posted here through postConsumable, which wraps each one in a OneTimeEvent.
     */
    internal val navigationEvents = MutableLiveData<OneTimeEvent<JobDetailsEffect>>()
    /**
     * Exposed as LiveData so the screen can observe effects but not post them.
     */
    val effects: LiveData<OneTimeEvent<JobDetailsEffect>> = navigationEvents

    /**
     * Starts as NoSimilarJobs until loadSimilarJobs replaces it with the fetched result.
     */
    private val similarJobsState = MutableStateFlow<SimilarJobsState>(SimilarJobsState.Content.NoSimilarJobs)
    val similarJobsFlow: StateFlow<SimilarJobsState> = similarJobsState.asStateFlow()

    init {
        // Runs each time a details model is built, before any loading starts.
        landingPreferences.markShown()
        // Loading begins as soon as the model exists. The screen first sees Loading, then whatever
        // jobDetailsLoadCoroutine leads to.
        viewModelScope.launch { jobDetailsLoadCoroutine() }
    }

    /**
     * Makes sure the job is stored locally: fetched from the backend when asked to refresh or when
     * it is not stored yet.
     */
    internal suspend fun ensureJobStored(): ApplicationCheckResult =
        jobDetailsCache.loadCachedJobDetails(jobId)

    /**
     * Shows the stored job, or the failed state when it could not be loaded.
     */
    internal suspend fun showStoredJob(checkResult: ApplicationCheckResult) {
        // The store check result is only consulted on failure, to decide whether an offline
        // message is posted as well.
        when (val result = fetchJobByIdCoroutine()) {
            is JobDetailsResult.Success -> showJob(result.job)
            is JobDetailsResult.Failure -> {
                // Only a Failed store check adds the offline message; with any other check result
                // the screen still ends in Failed, just without the message.
                if (checkResult is ApplicationCheckResult.Failed) {
                    navigationEvents.postConsumable(JobDetailsEffect.ShowOfflineMessage)
                }
                jobDetailsFlow.value = ScreenState.Failed
            }
        }
    }

    /**
     * Builds a fresh DataReady from the job, so the modal, withdraw and note states all go back to
     * their starting values. reloadJob uses a copy instead when a DataReady state already exists.
     */
    private suspend fun showJob(job: Job) {
        // Read first; it decides whether a training course note starts collapsed or expanded.
        val excludeTrainingJobs = excludesTrainingJobsCoroutine()
        // The apply state comes from resolveApplicationState with applicationStarted false and
        // isOnline true only for ConnectivityState.Available, so any other connectivity state
        // counts as offline.
        val state = ScreenState.DataReady(
            job = job,
            skills = job.skills,
            loadingModalState = JobDetailsStatus.Idle,
            applyForJobUiState = applyForJobUIUseCase.resolveApplicationState(
                job,
                false,
                connectivity.currentState() == ConnectivityState.Available
            ),
            withdrawProcessState = WithdrawProcessState.Idle,
            trainingCourseNoteState = when {
                // `!= true` hides the note when isTrainingCourse is null as well as when it is
                // false.
                job.isTrainingCourse != true -> TrainingCourseNoteState.Hidden
                // For a training course the note is collapsed when training jobs are excluded and
                // expanded otherwise.
                excludeTrainingJobs -> TrainingCourseNoteState.NoteState.Collapsed
                else -> TrainingCourseNoteState.NoteState.Expanded
            }
        )
        // The state is published before the view is logged, so the logging never delays showing
        // the job.
        jobDetailsFlow.value = state
        // Logs using the same state that was just shown.
        logJobViewCoroutine(state)
    }

    /**
     * Records that the job was viewed (sent later by the view-log sync).
     */
    internal suspend fun recordJobView() {
        (jobDetailsFlow.value as? ScreenState.DataReady)?.let { jobViewRecorder.recordJobView(it.job) }
    }

    internal suspend fun loadSimilarJobs() {
        // Always fetched for this screen's jobId, not for a similar job opened from it.
        similarJobsState.value = similarJobsDataSource.fetchSimilarJobs(jobId)
    }

    /**
     * A Failure from the loader is ignored and the screen keeps what it had. When the screen is
     * already DataReady, only job and skills are replaced, so the modal, apply, withdraw and note
     * states survive. Otherwise showJob builds a full state from the loaded job.
     */
    internal suspend fun reloadJob(id: Long) {
        (showJobDetailsUseCase.loadJobDetails(id) as? JobDetailsResult.Success)?.let { result ->
            (jobDetailsFlow.value as? ScreenState.DataReady)?.let { state ->
                jobDetailsFlow.value = state.copy(job = result.job, skills = result.job.skills)
            } ?: showJob(result.job)
        }
    }

    /**
     * Saves the job when it is not saved, else unsaves it; stored at once and sent by the
     * pending-actions sync.
     */
    internal suspend fun toggleSaved() {
        // There is nothing to toggle before the job is shown.
        val state = jobDetailsFlow.value as? ScreenState.DataReady ?: return
        // The direction comes from the shown job: SAVED means unsave, and any other status means
        // save.
        val wasSaved = state.job.jobState == JobStatus.SAVED
        try {
            if (wasSaved) {
                jobActionRepository.unsaveJob(jobId)
            } else {
                jobActionRepository.saveJob(jobId)
            }
            // Reloads so the shown job picks up its new saved status.
            reloadJobCoroutine()
            // Only unsaving posts a message; after saving, the reloaded job's state is the only
            // feedback.
            if (wasSaved) navigationEvents.postConsumable(JobDetailsEffect.ShowNoLongerSavedMessage)
        } catch (error: Throwable) {
            // Any Throwable from the repository call or the reload becomes the generic error
            // effect.
            navigationEvents.postConsumable(JobDetailsEffect.SomethingWentWrong)
        }
    }

    /**
     * Turns each leave reason into its effect; only HideJob touches the repository.
     */
    internal suspend fun dispatchLeaveReason(reason: LeaveJobDetailsReason) {
        when (reason) {
            is LeaveJobDetailsReason.NavigateToSimilarJob ->
                navigationEvents.postConsumable(JobDetailsEffect.NavigateToSimilarJob(reason.jobId))

            LeaveJobDetailsReason.HideJob -> {
                // GoBack is posted only after hideJob returns, so if hideJob throws the screen is
                // not closed.
                jobActionRepository.hideJob(jobId)
                navigationEvents.postConsumable(JobDetailsEffect.GoBack)
            }

            LeaveJobDetailsReason.ExitFromJobDetails ->
                navigationEvents.postConsumable(JobDetailsEffect.GoBack)
        }
    }

    fun onSaveClicked() {
        // Runs in viewModelScope, so the toggle is cancelled if the model is cleared.
        viewModelScope.launch { toggleSaved() }
    }

    fun onHideClicked() {
        // Hiding goes through leaveJobDetails, so an application in progress asks before the job
        // is hidden.
        leaveJobDetails(LeaveJobDetailsReason.HideJob)
    }

    fun onSimilarJobClicked(job: Job) {
        // Only the similar job's id is passed on.
        leaveJobDetails(LeaveJobDetailsReason.NavigateToSimilarJob(job.jobId))
    }

    fun onBackClicked() {
        leaveJobDetails(LeaveJobDetailsReason.ExitFromJobDetails)
    }

    /**
     * Inside the application journey leaving asks first (the cancel-application dialog, with
     * "save for later" for a job not saved yet); otherwise it leaves at once.
     */
    private fun leaveJobDetails(reason: LeaveJobDetailsReason) {
        // Null when the screen is not DataReady. The comparison below is then false, so the reason
        // is carried out at once.
        val state = jobDetailsFlow.value as? ScreenState.DataReady
        if (state?.applyForJobUiState == ApplicationState.ApplicationProcessStarted) {
            // The reason rides along in the effect. The flag is true when the job is not SAVED
            // yet; for example, a job with status SAVED gets false.
            navigationEvents.postConsumable(
                JobDetailsEffect.ShowCancelApplication(reason, state.job.jobState != JobStatus.SAVED)
            )
        } else {
            // Carried out in a coroutine because HideJob calls the suspending hideJob.
            viewModelScope.launch { dispatchLeaveReason(reason) }
        }
    }

    /**
     * The screening questions sheet's answers start the journey again, now with the answers.
     */
    fun onQuestionsResult(result: ApplicationQuestionsResult) {
        // Answers are ignored before the job is shown.
        val state = jobDetailsFlow.value as? ScreenState.DataReady ?: return
        // Any other result leaves both screeningQuestions and the screen unchanged.
        if (result is ApplicationQuestionsResult.QuestionsAnswered) {
            screeningQuestions = ApplicationScreeningQuestions.Answered(result.answers)
            // Submits with the state read above and the same false flag that onApplyClicked
            // passes.
            viewModelScope.launch { submitApplicationCoroutine(state, false) }
        }
    }

    fun shareJob() {
        (jobDetailsFlow.value as? ScreenState.DataReady)?.let {
            // Shares jobLink, not the external link; before the job is shown, nothing is posted.
            navigationEvents.postConsumable(JobDetailsEffect.ShareJob(it.job.jobLink))
        }
    }

    fun onMapClicked(latLng: LatLng) {
        // The tapped position is handed to the helper step locateJobMapCoroutine.
        viewModelScope.launch { locateJobMapCoroutine(latLng) }
    }

    /**
     * External jobs open their link; the others start the application journey.
     */
    fun onApplyClicked() {
        // The state is captured once, so the coroutine works on the job as it was when apply was
        // tapped.
        val state = jobDetailsFlow.value as? ScreenState.DataReady ?: return
        viewModelScope.launch {
            // External jobs never start the internal journey.
            if (state.job.isExternal) {
                // Falls back to jobLink when externalLink is null.
                navigationEvents.postConsumable(
                    JobDetailsEffect.OpenExternalLink(state.job.externalLink ?: state.job.jobLink)
                )
                // In both branches analytics follow the action, with a null first argument and an
                // exit source that tells external from internal.
                sendApplyAnalyticsCoroutine(null, state.job, ApplicationState.ApplicationExitSource.External)
            } else {
                submitApplicationCoroutine(state, false)
                // Sent only after the internal submission returns.
                sendApplyAnalyticsCoroutine(null, state.job, ApplicationState.ApplicationExitSource.Internal)
            }
        }
    }

    fun onApplicationCancelResult(result: CancelApplicationResult) {
        viewModelScope.launch { handleCancelResultCoroutine(result) }
    }

    fun onProfileUpdated(result: ProfileSuccessfullyUpdatedResult) {
        // The result's content is not read; any profile update simply reloads the job.
        viewModelScope.launch { reloadJobCoroutine() }
    }

    /** The job's skills as chips: matched against the profile's skills when signed in. */
    fun skillViewObjects(state: ScreenState.DataReady): List<SkillViewObject> =
        state.skills.toSkillViewObjects(authRepository.signInState.value == AuthState.SIGNED_IN)

    fun onAddSkillClicked(skill: SkillViewObject) {
        // Adds through jobsSkillsUseCase.addSkill. The failure effect carries the chip that was
        // tapped.
        updateSkill(skill, jobsSkillsUseCase::addSkill, JobDetailsEffect.ShowSkillAdded, JobDetailsEffect.FailedToAddSkill(skill))
    }

    fun onRemoveSkillClicked(skill: SkillViewObject) {
        // Same path as adding, with removeSkill and the removal effects.
        updateSkill(skill, jobsSkillsUseCase::removeSkill, JobDetailsEffect.ShowSkillRemoved, JobDetailsEffect.FailedToRemoveSkill(skill))
    }

    /**
     * Adds the skill to (or removes it from) the profile and the stored job, then shows the job again.
     */
    private fun updateSkill(
        skillViewObject: SkillViewObject,
        update: suspend (Long, Skill) -> SkillUpdateResult,
        success: JobDetailsEffect,
        failure: JobDetailsEffect,
    ) {
        // Nothing happens before the job is shown.
        val state = jobDetailsFlow.value as? ScreenState.DataReady ?: return
        // The chip is matched to the job's own skill by id. An id that is not among the shown
        // skills does nothing, so the modal never opens for it.
        val skill = state.skills.firstOrNull { it.id == skillViewObject.id } ?: return
        // The modal goes up before the update starts, and the check after the update relies on
        // this.
        jobDetailsFlow.value = state.copy(loadingModalState = JobDetailsStatus.Loading)
        viewModelScope.launch {
            // SkillActionLambda is built and called at once with (). It gets the state read before
            // the modal went up, plus the update function and two callbacks that post the success
            // or failure effect.
            SkillActionLambda(
                skillUpdateUseCase = update,
                dataReady = state,
                skill = skill,
                onSuccess = { navigationEvents.postConsumable(success) },
                viewModel = this@JobDetailsViewModel,
                onFailure = { navigationEvents.postConsumable(failure) },
            )()
            // After a success the modal is still up: show the stored job with its updated skills.
            if ((jobDetailsFlow.value as? ScreenState.DataReady)?.loadingModalState == JobDetailsStatus.Loading) {
                // The reload runs first; the modal is then cleared on whatever DataReady state it
                // left.
                reloadJobCoroutine()
                (jobDetailsFlow.value as? ScreenState.DataReady)?.let {
                    // If the screen is no longer DataReady after the reload, the modal flag is
                    // left alone.
                    jobDetailsFlow.value = it.copy(loadingModalState = JobDetailsStatus.Idle)
                }
            }
        }
    }

    /**
     * Withdraws the application: on success the stored job turns withdrawn and the screen shows it;
     * a failure puts the screen back and says why.
     */
    fun withdrawJobApplication() {
        // Nothing happens before the job is shown.
        val state = jobDetailsFlow.value as? ScreenState.DataReady ?: return
        // InProgress is shown while the withdraw call runs.
        jobDetailsFlow.value = state.copy(withdrawProcessState = WithdrawProcessState.InProgress)
        viewModelScope.launch {
            when (withdrawer.withdraw(jobId)) {
                WithdrawResult.Success -> {
                    // The reload comes first, so the apply state below is worked out from the
                    // reloaded job.
                    reloadJobCoroutine()
                    (jobDetailsFlow.value as? ScreenState.DataReady)?.let {
                        // Completed is set on the reloaded state, which is then passed to
                        // updateApplyStateCoroutine with false.
                        updateApplyStateCoroutine(it.copy(withdrawProcessState = WithdrawProcessState.Completed), false)
                    }
                    navigationEvents.postConsumable(JobDetailsEffect.ApplicationWithdrawn)
                }
                WithdrawResult.Failure.NetworkError -> {
                    // Both failures write back the state captured before InProgress, so any change
                    // made to the screen during the call is replaced.
                    jobDetailsFlow.value = state.copy(withdrawProcessState = WithdrawProcessState.Idle)
                    // A network failure gets the offline message instead of the generic one.
                    navigationEvents.postConsumable(JobDetailsEffect.ShowOfflineMessage)
                }
                WithdrawResult.Failure.GenericError -> {
                    jobDetailsFlow.value = state.copy(withdrawProcessState = WithdrawProcessState.Idle)
                    // Any other failure gets the generic error message.
                    navigationEvents.postConsumable(JobDetailsEffect.SomethingWentWrong)
                }
            }
        }
    }

    fun onHideTrainingCoursesClicked() {
        viewModelScope.launch { hideTrainingCoursesCoroutine() }
    }

    /** The training course note's close button: the note goes for as long as the screen shows this job. */
    fun onTrainingCourseNoteClosed() {
        (jobDetailsFlow.value as? ScreenState.DataReady)?.let {
            // Only the note changes. A later showJob works out the note from the job again.
            jobDetailsFlow.value = it.copy(trainingCourseNoteState = TrainingCourseNoteState.Hidden)
        }
    }

    /** The screen copied the job's reference: it says so. */
    fun onReferenceCopied() {
        navigationEvents.postConsumable(JobDetailsEffect.ShowReferenceCopied)
    }
}
