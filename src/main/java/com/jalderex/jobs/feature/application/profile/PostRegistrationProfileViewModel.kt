/*
 * Drives the post-registration profile screen, choosing between a first-time fill-up from
 * post-registration data and an ordinary profile save, based on the state read from stateProvider.
 * Each save step writes its result to the inherited navigationEvents, and later steps read that
 * value back: emitIncompleteProfileError and delayedNavigateAway both act only on whether the last
 * value is ProfileEvent.Saved. saveAndContinue runs the chosen save and then the delayed
 * navigation in one coroutine, so navigation checks the event that save left behind. Consent,
 * submit and state observation are passed to marketingPreferences, which the class also implements
 * by delegation.
 */
package com.jalderex.jobs.feature.application.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.auth.AuthAnalytics
import com.jalderex.jobs.feature.postregistration.PostRegistrationData
import com.jalderex.jobs.feature.postregistration.PostRegistrationStore
import com.jalderex.jobs.feature.profile.ProfileDetailsRepository
import com.jalderex.jobs.feature.profile.ProfileFactory
import com.jalderex.jobs.feature.profile.ProfileRepository
import com.jalderex.jobs.feature.profile.ProfileRequestFactory
import com.jalderex.jobs.feature.profile.ProfileStatusLoader
import com.jalderex.jobs.feature.profile.ProfileTermLookup
import com.jalderex.jobs.feature.profile.ProfileValidationMessages
import com.jalderex.jobs.feature.profile.ProfileViewModel
import com.jalderex.jobs.feature.profile.ProfileViewModel.ProfileEvent
import com.jalderex.jobs.feature.profile.UpdateProfileResult
import com.jalderex.jobs.feature.profile.UserProfileForUpdate
import com.jalderex.jobs.feature.profile.SummaryValidationResult
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.extensions.OneTimeEvent
import com.jalderex.jobs.utils.extensions.postConsumable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Post-registration profile view model.
 * @property stateProvider provider of [PostRegistrationProfileState]
 * @property postRegistrationUseCase the use case to call for filling up the profile with post-registration data
 * @property postRegistrationEvents one-off events that need to be observed in the view
 */
class PostRegistrationProfileViewModel(
    private val stateProvider: PostRegistrationProfileProvider,
    private val postRegistrationUseCase: ProfileUpdater,
    firstLastNameUseCase: ProfileRequestFactory,
    currentPositionValidationUseCase: ProfileTermLookup,
    private val countryPickerUseCase: ProfileRepository,
    phoneNumberUseCase: ProfileValidationMessages,
    eligibilityUseCase: ProfileFactory,
    userProfileUseCase: ProfileDetailsRepository,
    private val updateProfileUseCase: ProfileStatusLoader,
    private val connectivity: ConnectivityChecker,
    private val delayMillis: Long,
    private val marketingPreferences: PostRegistrationStore,
    ga4EventProvider: AnalyticsTracker,
    analyticsEventsTracker: AnalyticsEventHandler
) : ProfileViewModel(
    firstLastNameUseCase,
    currentPositionValidationUseCase,
    countryPickerUseCase,
    phoneNumberUseCase,
    eligibilityUseCase,
    userProfileUseCase,
    updateProfileUseCase,
    connectivity,
    ga4EventProvider,
    analyticsEventsTracker
), PostRegistrationStore by marketingPreferences {
    /**
     * One-off events that need to be observed in the view.
     */
    private val postRegistrationEvents = MutableLiveData<OneTimeEvent<PostRegistrationEvent>>()

    /**
     * Exposes the mutable holder as read-only LiveData, so only this class can emit events.
     */
    fun getPostRegistrationEvents(): LiveData<OneTimeEvent<PostRegistrationEvent>> = postRegistrationEvents

    /**
     * Computed once, from the provider's state at construction; nothing here updates it later.
     */
    private val postRegistrationState =
        MutableStateFlow(stateProvider.currentState() is PostRegistrationProfileState.FillUpProfileWithPostRegistration)

    /**
     * Read-only view of the flag: true only when construction happened in the
     * FillUpProfileWithPostRegistration state.
     */
    val postRegistrationStateFlow: Flow<Boolean> = postRegistrationState.asStateFlow()

    /**
     * The summary check comes first, and only SummaryValid reaches loadStatus; each summary error
     * maps straight to its own outcome without loading status.
     */
    override suspend fun updateProfile(profile: UserProfileForUpdate) {
        when (userProfileUseCase.update(profile)) {
            SummaryValidationResult.SummaryValid -> {
                when (updateProfileUseCase.loadStatus()) {
                    is UpdateProfileResult.Failure -> navigationEvents.value =
                        ProfileEvent.SaveOutcome.SaveFailed

                    UpdateProfileResult.Success -> navigationEvents.value =
                        ProfileEvent.Saved
                }
            }

            // An empty summary maps to SaveIdle rather than a failure outcome.
            SummaryValidationResult.SummaryError.SummaryEmpty -> {
                navigationEvents.value = ProfileEvent.SaveOutcome.SaveIdle
            }

            SummaryValidationResult.SummaryError.SummaryTooShort -> {
                navigationEvents.value = ProfileEvent.SaveOutcome.SaveFailed
            }

            // SummaryTooLong maps to SaveInProgress, not to SaveFailed as SummaryTooShort does.
            SummaryValidationResult.SummaryError.SummaryTooLong -> {
                navigationEvents.value = ProfileEvent.SaveOutcome.SaveInProgress
            }
        }
    }

    // Intentionally empty.
    override fun updateDirtyState() {
    }

    /**
     * Emits an event that means the profile is incomplete, unless the profile is already saved.
     */
    fun emitIncompleteProfileError() {
        // Once the save has produced Saved, the incomplete-profile prompt is suppressed.
        if (navigationEvents.value is ProfileEvent.Saved) {
            return
        }

        postRegistrationEvents.postConsumable(
            PostRegistrationEvent.ShowIncompleteProfile
        )
    }

    /**
     * Saves the profile according to the post-registration state, then navigates away once saved.
     */
    fun saveAndContinue() {
        // Both steps run one after the other in viewModelScope, so the work is cancelled together
        // with the view model.
        viewModelScope.launch {
            // Any other state saves nothing, but delayedNavigateAway still runs and navigates if a
            // Saved event is already present.
            when (val state = stateProvider.currentState()) {
                is PostRegistrationProfileState.FillUpProfileWithPostRegistration ->
                    fillUpProfileWithPostRegistration(state.postRegistrationData)

                is PostRegistrationProfileState.FillUpProfile ->
                    saveChanges()

                else -> Unit
            }

            delayedNavigateAway()
        }
    }

    /**
     * Fills up the profile with post-registration data.
     * @param data post-registration data
     */
    private suspend fun fillUpProfileWithPostRegistration(
        data: PostRegistrationData
    ) {
        // No connection: report it (SaveSucceeded is shown as no internet) and stop here
        if (connectivity.currentState() == ConnectivityState.Lost) {
            navigationEvents.value = ProfileEvent.SaveOutcome.SaveSucceeded
            return
        }

        // A non-null event from computeSaveEvent is published and ends the fill-up before any
        // request is built or sent.
        computeSaveEvent()?.let {
            navigationEvents.value = it
            return
        }

        // Saving is published before the requests start, so observers see progress while they run.
        navigationEvents.value = ProfileEvent.Saving

        val profile = buildProfileRequest()

        // Pairs the built request with the access and refresh tokens carried in the
        // post-registration data.
        val postRegistrationData = PostRegistrationProfileData(
            profile,
            data.token.accessToken,
            data.token.refreshToken
        )

         // Only Success continues to submit and the status check; each failure sets its own
         // outcome and returns, so loadStatus and the sign-up analytics are skipped.
         when (postRegistrationUseCase.updateProfile(postRegistrationData)) {
             CurrentPositionValidationResult.Success -> {
                 // submit delegates to marketingPreferences, so the marketing data is submitted
                 // before the profile status is loaded.
                 submit()
             }
             CurrentPositionValidationResult.Failure.ValidationFailed -> {
                 navigationEvents.value = ProfileEvent.SaveOutcome.SaveIdle
                 return
             }
             CurrentPositionValidationResult.Failure.SomethingWentWrong -> {
                 navigationEvents.value = ProfileEvent.SaveOutcome.SaveFailed
                 return
             }
             CurrentPositionValidationResult.Failure.ValidationLocationFailed -> {
                 navigationEvents.value = ProfileEvent.SaveOutcome.SaveInProgress
                 return
             }
        }

        // The sign-up event is tracked only when this status load succeeds, which means the update
        // and submit have already completed.
        when (updateProfileUseCase.loadStatus()) {
            is UpdateProfileResult.Failure ->
                navigationEvents.value = ProfileEvent.SaveOutcome.SaveFailed

            UpdateProfileResult.Success -> {
                analyticsEventsTracker.trackEvent(
                    AuthAnalytics.signUpEvent(data.signUpMethod)
                )
                // Setting Saved here is what lets delayedNavigateAway navigate after this call
                // returns.
                navigationEvents.value = ProfileEvent.Saved
            }
        }
    }

    /**
     * Delays the navigation away from the profile.
     */
    private suspend fun delayedNavigateAway() {
        // For example, with delayMillis of 1500 and a Saved event, NavigateAway is emitted 1.5 s
        // after the save finishes; any other event leaves the screen in place.
        if (navigationEvents.value is ProfileEvent.Saved) {
            delay(delayMillis)
            postRegistrationEvents.value = OneTimeEvent(PostRegistrationEvent.NavigateAway)
        }
    }

    /**
     * Delegates to the marketing preferences.
     */
    override fun observeState() = marketingPreferences.observeState()

    /**
     * Loads the profile.
     */
    override fun loadProfile() {
        // Read once on entry; the launched coroutine uses this captured state even if the provider
        // changes.
        val loadingState = stateProvider.currentState()

        if (loadingState is PostRegistrationProfileState.FillUpProfileWithPostRegistration) {
            viewModelScope.launch {
                // Countries are fetched before the names are filled and Loaded is emitted, so
                // Loaded comes only after countries are set.
                countries.value = countryPickerUseCase.fetchCountries()

                // A missing name suggestion becomes an empty input rather than null.
                firstNameInput.value =
                    loadingState.postRegistrationData.firstNameSuggestion ?: ""

                lastNameInput.value =
                    loadingState.postRegistrationData.lastNameSuggestion ?: ""

                navigationEvents.value = ProfileEvent.Loaded
            }
        } else if (loadingState == PostRegistrationProfileState.FillUpProfile) {
            // Only FillUpProfile uses the base loading; any other state leaves loadProfile doing
            // nothing.
            super.loadProfile()
        }
    }

    /**
     * One-off events for the view.
     */
    sealed class PostRegistrationEvent {
        /**
         * After data is saved, go to the next screen
         */
        object NavigateAway : PostRegistrationEvent()

        /**
         * Show that the profile is incomplete
         */
        object ShowIncompleteProfile : PostRegistrationEvent()
    }

    /**
     * Delegates to the marketing preferences.
     */
    override suspend fun submit() = marketingPreferences.submit()

    /**
     * Delegates to the marketing preferences.
     */
    override fun setConsent(consent: Boolean) {
        // Only the delegate stores consent; this class keeps no copy of its own.
        marketingPreferences.setConsent(consent)
    }
}
