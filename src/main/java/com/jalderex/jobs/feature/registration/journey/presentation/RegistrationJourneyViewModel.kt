/*
 * Drives a multi-screen registration journey and, when the user is applying for a job, the
 * application submit that follows. On first access to stateFlowLazy it creates a draft profile and
 * then listens to CV bus events. Screens report each step's result through a callback. The view
 * model keeps earlier step results in fields until the final step, then registers the profile and
 * either submits the application or ends the journey. Every state change goes through updateState
 * with a small update object. The pending event acts as a gate: Retry means nothing is pending,
 * and only then does runIfIdle schedule delayed navigation.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.ui.DiscardResult
import com.jalderex.jobs.feature.application.ApplicationIdProvider
import com.jalderex.jobs.feature.application.ApplicationScreeningQuestions
import com.jalderex.jobs.feature.application.UserCameToJobFrom
import com.jalderex.jobs.feature.application.submit.logic.ApplicationSubmitter
import com.jalderex.jobs.feature.application.submit.logic.JobApplicationToSubmit
import com.jalderex.jobs.feature.application.submit.logic.SubmitResult
import com.jalderex.jobs.feature.auth.AuthAnalytics
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.desiredsalary.domain.DesiredSalaryStorage
import com.jalderex.jobs.feature.jobdetails.JobDetailsLoader
import com.jalderex.jobs.feature.jobdetails.JobDetailsResult
import com.jalderex.jobs.feature.jobs.JobsRepository
import com.jalderex.jobs.feature.jobs.data.CoverLetterPreference
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.postregistration.PostRegistrationData
import com.jalderex.jobs.feature.profile.ProfileStatusLoader
import com.jalderex.jobs.feature.profile.UpdateProfileResult
import com.jalderex.jobs.feature.registration.eventbus.CvEvent
import com.jalderex.jobs.feature.registration.eventbus.EventSender
import com.jalderex.jobs.feature.registration.eventbus.ListenerEventReceiver
import com.jalderex.jobs.feature.registration.eventbus.ProfileStepResult
import com.jalderex.jobs.feature.registration.eventbus.RegistrationEvent as RegistrationMessage
import com.jalderex.jobs.feature.registration.journey.domain.model.UserProfileToRegister
import com.jalderex.jobs.feature.registration.journey.domain.usecases.PostRegistrationUseCase
import com.jalderex.jobs.feature.registration.journey.domain.usecases.RegisterUserProfileUseCaseResult
import com.jalderex.jobs.feature.registration.journey.domain.usecases.SubmitRegistrationUseCase
import com.jalderex.jobs.feature.registration.journey.presentation.state.JourneyStateHolder
import com.jalderex.jobs.feature.registration.journey.presentation.state.LoadingState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * delayMillis is the pause runIfIdle waits before applying a navigation event; JourneyStateHolder
 * is implemented by delegation to stateHandler.
 */
class RegistrationJourneyViewModel(
    private val source: UserCameToAuthFrom,
    private val postRegistrationData: PostRegistrationData,
    private val updateProfileUseCase: ProfileStatusLoader,
    private val createDraftUserProfileUseCase: PostRegistrationUseCase,
    private val authentication: AuthRepository,
    private val registerUserProfileUseCase: SubmitRegistrationUseCase,
    private val messageSender: EventSender,
    private val delayMillis: Long,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val analyticsModelProvider: AnalyticsEvents,
    private val stateHandler: JourneyStateHolder,
    private val uploadCvMessageReceiver: ListenerEventReceiver,
    private val submitApplicationUseCase: ApplicationSubmitter,
    private val showJobDetailsUseCase: JobDetailsLoader,
    private val jobSearchUseCase: JobsRepository,
    private val desiredSalaryDrawerShownUseCase: DesiredSalaryStorage
) : BaseViewModel(), JourneyStateHolder by stateHandler {

    /**
     * Filled by onStepResult as each step reports and read only when the final step's result
     * arrives; uploadCvResult can also be set by the upload-later button.
     */
    private var aboutYourselfResult: ProfileStepResult.AboutYourselfResult? = null
    private var uploadCvResult: ProfileStepResult.UploadCvResult? = null
    /**
     * First access launches createDraftProfile in viewModelScope and then returns stateFlow; lazy
     * keeps that launch to a single time, and reading stateFlow directly does not start it.
     */
    val stateFlowLazy: Flow<RegistrationState> by lazy {
        viewModelScope.launch {
            createDraftProfile()
        }
        stateFlow
    }

    // Set once the profile is registered in an application journey; later attempts only submit the application again
    private var isProfileRegistered: Boolean = false

    /**
     * Runs on the final step, with checks in order: missing earlier results set the Confirm error
     * event; an already registered profile skips registration and either cancels or resubmits;
     * otherwise the collected fields are combined and saved.
     */
    private suspend fun finishRegistration(
        uploadCvResult: ProfileStepResult.UploadCvResult?,
        aboutYourselfResult: ProfileStepResult.AboutYourselfResult?,
        whatAreLookingForResult: ProfileStepResult.WhatAreYouLookingForResult
    ) {
        if (uploadCvResult == null || aboutYourselfResult == null) {
            Timber.e(
                IllegalStateException(
                    "completeRegistration null data, " +
                            "uploadCvResult is null: ${uploadCvResult == null}, " +
                            "aboutYourselfResult is null: ${aboutYourselfResult == null}"
                )
            )

            // Nothing is saved, and the loading state is not changed here.
            updateState(ErrorStateUpdate)

            return
        }

        // The profile is already registered here. If isApplying is now false, the journey ends as
        // cancelled instead of registering again.
        if (isProfileRegistered && !isApplying) {
            updateState(CancelledStateUpdate)
            return
        }

        // Reached only after an earlier attempt registered the profile, so a second registration
        // is never sent.
        if (isProfileRegistered && isApplying) {
            submitApplication(source as UserCameToAuthFrom.ApplicationJourney)
            return
        }

        // CV visibility comes from the CV step; opt-out, desired job, salary and location come
        // from the final step; name, phone, eligibility, country and address come from the
        // about-yourself step.
        saveRegistrationProfile(
            UserProfileToRegister(
                cvVisibility = uploadCvResult.cvVisible,
                isOptInOff = whatAreLookingForResult.isMarketingPreferencesOff,
                currentJobTitle = aboutYourselfResult.currentJobTitle,
                desiredJobTitle = whatAreLookingForResult.preferredJobTitle,
                desiredMinimumSalary = whatAreLookingForResult.minimumSalaryValue,
                desiredSalaryType = whatAreLookingForResult.salaryType,
                desiredWorkLocation = whatAreLookingForResult.preferredWorkLocation,
                firstName = aboutYourselfResult.firstName,
                lastName = aboutYourselfResult.lastName,
                phone = aboutYourselfResult.phone,
                eligibleToWorkInUk = aboutYourselfResult.eligibilityToWorkInUk,
                country = aboutYourselfResult.country,
                locationName = aboutYourselfResult.address
            )
        )
    }

    // Delivers the event built by body after a delay, only while no other event is pending
    private fun runIfIdle(body: () -> RegistrationEvent) {
        // The check runs once, before the delay, and whatever event is pending when the delay ends
        // is overwritten. Example: Success sets Retry, the check passes, and after delayMillis the
        // event becomes GoBack(RegistrationCompleted).
        if (stateFlow.value.event == RegistrationEvent.Retry) {
            viewModelScope.launch {
                delay(delayMillis)
                updateState(InvokeStateUpdate(body))
            }
        }
    }

    /**
     * Loading state shown while the profile is saved: Succeeded when isApplying, otherwise
     * Loading.
     */
    private val screenState: LoadingState
        get() = if (isApplying) LoadingState.Succeeded else LoadingState.Loading

    /**
     * Success maps to Retry (no pending event), so the following runIfIdle schedules GoBack(RegistrationCompleted).
     * Every failure sets a non-Idle event, so that delayed navigation is skipped.
     */
    private fun handleRegisterResult(
        result: RegisterUserProfileUseCaseResult,
        userProfileToRegister: UserProfileToRegister
    ) {

        // NetworkError maps to Submit, OtherError to Confirm, ValidationError to Exit and
        // LocationValidationError to Refresh, and Success maps to Retry; the two validation cases
        // log the profile that was rejected.
        fun showEvent() = when (result) {
            RegisterUserProfileUseCaseResult.Failure.NetworkError -> RegistrationEvent.Submit
            RegisterUserProfileUseCaseResult.Failure.OtherError -> {
                Timber.e(IllegalStateException("RegisterUserProfileUseCaseResult.Failure.OtherError"))
                RegistrationEvent.Confirm
            }

            RegisterUserProfileUseCaseResult.Success -> RegistrationEvent.Retry

            RegisterUserProfileUseCaseResult.Failure.ValidationError -> {
                Timber.e(IllegalStateException("Validation error during register user profile, $userProfileToRegister"))
                RegistrationEvent.Exit
            }

            RegisterUserProfileUseCaseResult.Failure.LocationValidationError -> {
                Timber.e(IllegalStateException("Validation location error during register user profile, $userProfileToRegister"))
                RegistrationEvent.Refresh
            }
        }

        // The event must be written before runIfIdle reads it; otherwise an older Retry could let
        // a failure schedule the completion navigation.
        updateState(SetStateAndIdle(showEvent()))
        runIfIdle(RegistrationCompletedState())
    }

    /**
     * externalJobUrl is forwarded only when the job requires a cover letter. A null URL, or a failed
     * job load, gives an empty string as the third argument.
     */
    private suspend fun buildApplicationSubmitState(
        submitFrom: UserCameToAuthFrom.ApplicationJourney,
        externalJobUrl: String?
    ): RegistrationEvent.NavigationEvent.GoToApplicationConfirmation {
        // On Failure this returns at once with an empty link and tracks no analytics.
        val externalJobLink = when (val job = showJobDetailsUseCase.loadJobDetails(submitFrom.jobId)) {
            is JobDetailsResult.Failure -> {
                Timber.e(IllegalArgumentException("Can't log GA4 submit application, job is null"))
                return RegistrationEvent.NavigationEvent.GoToApplicationConfirmation(submitFrom.jobId, submitFrom.userCameFrom, "")
            }

            is JobDetailsResult.Success -> {
                recordJobApplication(submitFrom.userCameFrom, job.job)
                // Example: REQUIRED with a null externalJobUrl gives null here and "" below; any
                // other preference gives "" even when a URL was returned.
                if (job.job.coverLetterPreference == CoverLetterPreference.REQUIRED) externalJobUrl else ""
            }
        }

        return RegistrationEvent.NavigationEvent.GoToApplicationConfirmation(
            submitFrom.jobId,
            submitFrom.userCameFrom,
            externalJobLink ?: ""
        )
    }

    /**
     * The draft use case is awaited before its result is applied. After that, this coroutine stays
     * in processRegistrationEvents and does not finish while the CV channel is open.
     */
    private suspend fun createDraftProfile() {
        updateState(LoadingStateUpdate)
        val result = createDraftUserProfileUseCase.execute(postRegistrationData)
        updateState(ApplyCreateDraftResult(source, result))
        processRegistrationEvents()
    }

    private suspend fun recordJobApplication(userCameFrom: UserCameToJobFrom, job: Job) {
        // as? gives null for sources that are not ApplicationIdProvider. In that case, or when
        // searchId is null, findSearch is skipped and both events get null search details.
        val applicationIdProvider = userCameFrom as? ApplicationIdProvider
        val searchDetails = applicationIdProvider?.searchId?.let { id ->
            jobSearchUseCase.findSearch(id)
        }
        // Two events are tracked in this order, both built from the same job and search details.
        analyticsEventsTracker.trackEvent(analyticsModelProvider.trackSubmitApplication(job, searchDetails))
        analyticsEventsTracker.trackEvent(analyticsModelProvider.trackJobApplication(job, searchDetails, userCameFrom))
    }

    private suspend fun processRegistrationEvents() {
        fun showEvent(event: CvEvent) {
            updateState(ApplyRegistrationMessage(event))
        }
        // The loop suspends between items and ends only when the channel is closed or
        // viewModelScope is cancelled.
        for (event in uploadCvMessageReceiver.receiveChannel) {
            showEvent(event)
        }
    }

    /**
     * The letter is stored before the message is sent. The message only says whether the letter is
     * non-empty, so "" reports false.
     */
    fun onLetterSelected(letter: String) {
        updateState(SetLetterState(letter))
        viewModelScope.launch {
            messageSender.send(RegistrationMessage.CoverLetterAdded(letter.isNotEmpty()))
        }
    }

    fun discardRegistration(result: DiscardResult) {
        // Cancel leaves everything as it is. Discard sets GoBack(Canceled) only after logOut
        // returns.
        when (result) {
            DiscardResult.Cancel -> Unit

            DiscardResult.Discard -> {
                viewModelScope.launch {
                    authentication.logOut()
                    updateState(CancelledResultState)
                }
            }
        }
    }

    /**
     * Setting Retry clears the pending event and also lets a later runIfIdle schedule navigation.
     */
    fun dismissEvent() {
        updateState(ResetStateUpdate)
    }

    /**
     * On the CV upload screen or earlier this sets Finish; otherwise it moves one screen back.
     */
    fun onPreviousScreen() {
        updateState(ScreenBackStateUpdate)
    }

    /**
     * The primary button analytics for this click are tracked in onStepResult, not here.
     */
    fun onContinueClicked() {
        viewModelScope.launch {
            // onStepResult is handed over as the callback, and each step's result comes back
            // through it.
            messageSender.send(RegistrationMessage.ContinueButtonClicked(::onStepResult))
        }
    }

    fun onUploadLaterClicked() {
        // The upload-later button on the CV upload screen counts as UploadCvResult(false), so
        // finishRegistration still has a CV result. The screen advances in either case.
        if (stateFlow.value.currentScreen == JourneyScreen.CV_UPLOAD_SCREEN) {
            analyticsEventsTracker.trackEvent(analyticsModelProvider.trackUploadLater())
            uploadCvResult = ProfileStepResult.UploadCvResult(false)
        }
        updateState(ScreenIndexStateUpdate)
    }

    /**
     * Registers the profile, then reloads profile status. Only when both succeed does it mark the
     * salary drawer as shown, track sign-up, and either submit the application or schedule the
     * completion navigation.
     */
    private suspend fun saveRegistrationProfile(userProfileToRegister: UserProfileToRegister) {

        updateState {
            loadingState = screenState
        }

        val result = registerUserProfileUseCase.execute(userProfileToRegister, postRegistrationData)

        when (result) {
            is RegisterUserProfileUseCaseResult.Success -> Unit
            else -> {
                // Any registration failure ends here; handleRegisterResult sets the failure event
                // and returns loadingState to Idle.
                handleRegisterResult(result, userProfileToRegister)
                return
            }
        }

        // A status Failure is reported as OtherError, which gives Confirm. Any other non-Success
        // result returns without touching state, so loadingState keeps the value set above.
        when (updateProfileUseCase.loadStatus()) {
            is UpdateProfileResult.Failure -> {
                handleRegisterResult(RegisterUserProfileUseCaseResult.Failure.OtherError, userProfileToRegister)
                return
            }

            UpdateProfileResult.Success -> Unit

            else -> return
        }

        desiredSalaryDrawerShownUseCase.markDrawerShown()

        analyticsEventsTracker.trackEvent(AuthAnalytics.signUpEvent(postRegistrationData.signUpMethod))

        // The flag is set before submitting, so retrying from the last step after a failed
        // submission skips registration. Outside an application journey, Success leads through
        // handleRegisterResult to Retry and the delayed GoBack(RegistrationCompleted).
        if (isApplying) {
            isProfileRegistered = true
            submitApplication(source as UserCameToAuthFrom.ApplicationJourney)
        } else {
            handleRegisterResult(result, userProfileToRegister)
        }
    }

    private suspend fun submitApplication(application: UserCameToAuthFrom.ApplicationJourney) {
        // Answers are sent only when the questions are Answered; any other questions value sends
        // null. The letter is whatever onLetterSelected last stored.
        val questions = application.questions as? ApplicationScreeningQuestions.Answered
        val letter = stateFlow.value.letter

        val submitResult =
            submitApplicationUseCase.submit(JobApplicationToSubmit(application.jobId, questions?.answers, letter))

        // Stays null unless submission succeeds.
        var confirmation: RegistrationEvent.NavigationEvent.GoToApplicationConfirmation? = null

        // Only Success yields Retry (no pending event) and builds a confirmation, so the delayed navigation goes to
        // the confirmation. Failure events stop runIfIdle from navigating.
        val state = when (submitResult) {
            SubmitResult.Failure.ApplicationClosed -> {
                RegistrationEvent.Start
            }

            SubmitResult.Failure.NotEligible -> {
                RegistrationEvent.Submit
            }

            SubmitResult.Failure.GenericError -> {
                RegistrationEvent.Confirm
            }

            is SubmitResult.Success -> {
                // The job details load and analytics run before the state update below, so
                // loadingState is not reset until they finish.
                confirmation = buildApplicationSubmitState(application, submitResult.externalJobUrl)
                RegistrationEvent.Retry
            }
        }
        updateState(SetStateAndMessage(state))
        // On success the delayed event is the confirmation navigation; on failure the pending
        // event is not Retry, so nothing is scheduled.
        runIfIdle(SubmitResultProvider(confirmation))
    }

    /**
     * Called with each screen's result through the callback sent in onContinueClicked. The
     * about-yourself and CV results are stored and advance the screen, while the final result
     * finishes registration.
     */
    private suspend fun onStepResult(result: ProfileStepResult) {
        // The button click is tracked on every step except the final screen of an application journey.
        if (source !is UserCameToAuthFrom.ApplicationJourney || stateFlow.value.currentScreen != JourneyScreen.LOOKING_FOR_SCREEN) {
            analyticsEventsTracker.trackEvent(
                analyticsModelProvider.trackPrimaryButtonClick(
                    stateFlow.value.currentScreen,
                    source
                )
            )
        }

        when (result) {
            is ProfileStepResult.AboutYourselfResult -> {
                // An empty first name is only logged; the result is still stored, and the screen
                // still advances.
                if (result.firstName.isEmpty()) Timber.d("AboutYourselfValidationError: reg journey got empty result after the validation")
                aboutYourselfResult = result
                updateState(ProcessEventStateUpdate(result))
            }

            is ProfileStepResult.UploadCvResult -> {
                uploadCvResult = result
                updateState(ScreenSyncStateUpdate)
            }

            is ProfileStepResult.WhatAreYouLookingForResult -> {
                // Either stored result may be null if its step never reported, and
                // finishRegistration turns that into the Confirm event.
                finishRegistration(
                    uploadCvResult,
                    aboutYourselfResult,
                    result
                )
            }
        }
    }
}
