/*
 * Backs a profile editing screen. It loads a stored profile into LiveData fields, tracks edits
 * against it, validates every field before saving and reports the outcome. Loading starts on the
 * first read of navigationEventsLazy. It fills the inputs, sets the location picker from the
 * stored country, and only then keeps the UserProfile snapshot that updateDirtyState compares the
 * inputs against. Each update method writes its input, runs a quick check on that field and
 * recomputes profileState as AsStored or Updated. saveChanges checks connectivity, runs
 * computeSaveEvent over all fields and, if none fails, sends the request built from the inputs,
 * posting each step on navigationEvents.
 */
package com.jalderex.jobs.feature.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsParamValue
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.settings.account.changeemail.EmailSuccessfullyUpdatedResult
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.extensions.OneTimeEvent
import com.jalderex.jobs.utils.extensions.postConsumable
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Subclasses may override updateProfile, updateDirtyState and loadProfile, and can reach
 * navigationEvents, buildProfileRequest and computeSaveEvent.
 */
open class ProfileViewModel (
    private val firstLastNameUseCase: ProfileRequestFactory,
    private val currentPositionValidationUseCase: ProfileTermLookup,
    private val countryPickerUseCase: ProfileRepository,
    private val phoneNumberUseCase: ProfileValidationMessages,
    private val eligibilityUseCase: ProfileFactory,
    val userProfileUseCase: ProfileDetailsRepository,
    private val updateProfileUseCase: ProfileStatusLoader,
    private val connectivity: ConnectivityChecker,
    private val ga4EventProvider: AnalyticsTracker,
    val analyticsEventsTracker: AnalyticsEventHandler
) : BaseViewModel() {

    companion object {
        /**
         * Initial eligibility value, and the fallback that computeSaveEvent validates when
         * eligibility holds null.
         */
        private val DEFAULT_FILTER = ExperienceValidationResult.ExperienceTooShort
    }

    /**
     * Snapshot of the stored profile. It stays null until loadProfileUseCase finishes and is the
     * baseline for every dirty check.
     */
    private var userProfile: UserProfile? = null

    /**
     * Writes go through LiveData.value, so they must happen on the main thread; viewModelScope
     * coroutines run there by default.
     */
    protected val navigationEvents = MutableLiveData<ProfileEvent>()

    /**
     * The first read starts loadProfile and returns navigationEvents. Later reads return the same
     * LiveData without loading again, so the screen must read this to get Loaded at all.
     */
    val navigationEventsLazy: LiveData<ProfileEvent> by lazy {
        loadProfile()

        navigationEvents
    }

    /**
     * updateDirtyState is the only code here that changes this after its AsStored start.
     */
    val profileState = MutableLiveData<ProfileDataState>(ProfileDataState.AsStored)
    val firstNameInput = MutableLiveData("")
    val firstNameValidation = MutableLiveData<NameValidationResult>(NameValidationResult.Valid)
    val firstNameValidationLiveData: LiveData<NameValidationResult> = firstNameValidation
    val lastNameInput = MutableLiveData("")
    val lastNameValidation = MutableLiveData<NameValidationResult>(NameValidationResult.Valid)
    val lastNameValidationLiveData: LiveData<NameValidationResult> = lastNameValidation
    val countries = MutableLiveData<List<CountryItem>>(emptyList())
    val locationPickerState = MutableLiveData<LocationState>(LocationState.Idle)
    val locationInput = MutableLiveData<String>()
    val locationValidation = MutableLiveData<CityValidationResult>(CityValidationResult.Valid)
    val locationValidationLiveData: LiveData<CityValidationResult> = locationValidation
    val phoneNumberInput = MutableLiveData("")
    val emailUpdatedResult = MutableLiveData<String>()
    val emailUpdatedResultLiveData: LiveData<String> = emailUpdatedResult
    val currentPositionInput = MutableLiveData<String>()
    val currentPositionInputLiveData: LiveData<String> = currentPositionInput
    val positionValidation = MutableLiveData<CurrentPositionValidationResult>(CurrentPositionValidationResult.Valid)
    val positionValidationLiveData: LiveData<CurrentPositionValidationResult> = positionValidation
    /**
     * CityInputState is the value computeSaveEvent reads as a valid phone number, so the field
     * starts without an error.
     */
    val phoneNumberValidation = MutableLiveData<ProfileFormState>(ProfileFormState.CityInputState)
    val phoneNumberValidationLiveData: LiveData<ProfileFormState> = phoneNumberValidation
    val eligibility = MutableLiveData<ExperienceValidationResult>(DEFAULT_FILTER)
    val eligibilityLiveData: LiveData<ExperienceValidationResult> = eligibility
    /**
     * SkillsTooMany is the value computeSaveEvent reads as no eligibility error. Both
     * setLocationStatus methods reset the field to it.
     */
    val eligibilityResult = MutableLiveData<SkillsValidationResult>(SkillsValidationResult.SkillsTooMany)
    val eligibilityResultLiveData: LiveData<SkillsValidationResult> = eligibilityResult
    val cancelDestinationLiveData = MutableLiveData<OneTimeEvent<Destination>>()
    val backDestinationLiveData = MutableLiveData<OneTimeEvent<Destination>>()
    /**
     * Private source of dismissLiveData. It is fed through postConsumable, so each ScreenEvent is
     * handled once.
     */
    private val dismissEvents = MutableLiveData<OneTimeEvent<ScreenEvent>>()
    val dismissLiveData: LiveData<OneTimeEvent<ScreenEvent>> = dismissEvents

    private fun isErrorResult(result: NameValidationResult): Boolean = when (result) {
        NameValidationResult.Unchanged, NameValidationResult.Valid -> false
        else -> true
    }

    private suspend fun loadProfileUseCase() {
        // Countries are fetched first. An exception here or in load() ends the load before any
        // field is filled, and Loaded is never posted.
        countries.value = countryPickerUseCase.fetchCountries()
        val profile = userProfileUseCase.load()

        with(profile) {
            firstNameInput.value = firstName ?: ""
            lastNameInput.value = lastName ?: ""
            // A number typed while the profile was loading stays.
            phoneNumberInput.value = phoneNumberInput.value?.ifEmpty { null } ?: phone ?: ""
            currentPositionInput.value = currentPosition ?: ""
            // A stored country moves the picker to the postcode or city state through
            // updateLocationState. With no stored country the picker keeps its current state,
            // which is Idle by default.
            country?.let { updateLocationState(CountryItem(it)) }
            locationInput.value = locationName ?: ""
            // Pairs Unspecified with ExperienceTooShort, Yes with ExperienceValid and No with
            // ExperienceEmpty. hasEligibilityChanged and buildProfileRequest rely on this same
            // pairing.
            eligibility.value = when (eligibleToWorkInUk) {
                is BooleanAnswer.Unspecified -> ExperienceValidationResult.ExperienceTooShort
                is BooleanAnswer.Yes -> ExperienceValidationResult.ExperienceValid
                is BooleanAnswer.No -> ExperienceValidationResult.ExperienceEmpty
            }
            emailUpdatedResult.value = email ?: ""
        }
        // The snapshot is stored only after all inputs are set. A dirty check made before this
        // point logs an error and leaves profileState AsStored.
        userProfile = profile

        // Loaded is posted last, once the snapshot exists.
        navigationEvents.value = ProfileEvent.Loaded
    }

    /**
     * Runs on the main thread because every step writes LiveData.value; saveProfile launches it in
     * viewModelScope. The order is connectivity, then full validation, then Saving, then the
     * update request.
     */
    suspend fun saveChanges() {
        if (connectivity.currentState() == ConnectivityState.Lost) {
            navigationEvents.value = ProfileEvent.SaveOutcome.SaveSucceeded
            return
        }
        val requestEvent = computeSaveEvent()
        // computeSaveEvent returns null only when every field passes. Otherwise its SaveRequired
        // is posted and nothing is sent.
        requestEvent?.let { event ->
            navigationEvents.value = event
            return
        }
        navigationEvents.value = ProfileEvent.Saving
        updateProfile(buildProfileRequest())
    }

    /**
     * Works in two stages. The update call's SummaryValidationResult decides whether to go on, and
     * loadStatus then supplies the final result. Any value other than SummaryValid posts a
     * SaveOutcome and returns. The three SummaryError values checked each map to one outcome, and
     * any other value throws NoWhenBranchMatchedException.
     */
    open suspend fun updateProfile(request: UserProfileForUpdate) {
        val events = navigationEvents
        val validation = userProfileUseCase.update(request)
        if (validation != SummaryValidationResult.SummaryValid) {
            if (validation == SummaryValidationResult.SummaryError.SummaryEmpty) {
                events.value = ProfileEvent.SaveOutcome.SaveIdle
                return
            }
            if (validation == SummaryValidationResult.SummaryError.SummaryTooShort) {
                events.value = ProfileEvent.SaveOutcome.SaveFailed
                return
            }
            if (validation != SummaryValidationResult.SummaryError.SummaryTooLong) {
                throw NoWhenBranchMatchedException()
            }
            events.value = ProfileEvent.SaveOutcome.SaveInProgress
            return
        }
        // Failure posts SaveFailed. Success logs the Save analytics event and posts Saved. Any
        // other result throws before anything is posted.
        val result = updateProfileUseCase.loadStatus()
        val outcome = if (result is UpdateProfileResult.Failure) {
            ProfileEvent.SaveOutcome.SaveFailed
        } else {
            if (result != UpdateProfileResult.Success) {
                throw NoWhenBranchMatchedException()
            }
            analyticsEventsTracker.trackEvent(ga4EventProvider.aboutYouEvent(AnalyticsParamValue.Save))
            ProfileEvent.Saved
        }
        events.value = outcome
    }

    /**
     * Carried by the back and cancel one-time events: AsStoredDestination when nothing was edited,
     * UpdatedDestination otherwise.
     */
    sealed class Destination {
        object AsStoredDestination : Destination()
        object UpdatedDestination : Destination()
    }

    /**
     * The when has no else, so LocationType has exactly POSTCODE and CITY, and every country
     * yields one of the two country states.
     */
    private fun updateLocationState(countryItem: CountryItem) {
        val locationType = countryPickerUseCase.locationTypeOf(countryItem)
        val state = when (locationType) {
            LocationType.POSTCODE -> LocationState.PostcodeCountry(countryItem)
            LocationType.CITY -> LocationState.CityCountry(countryItem)
        }
        locationPickerState.value = state
    }

    /**
     * Idle means no country is chosen yet. computeSaveEvent sets Cleared when a save is tried
     * without a country. Only the two country states carry a CountryItem.
     */
    sealed class LocationState {
        data class CityCountry(val countryItem: CountryItem) : LocationState()
        data class PostcodeCountry(val countryItem: CountryItem) : LocationState()
        object Cleared : LocationState()
        object Idle : LocationState()
    }

    /**
     * Posted on navigationEvents: Loaded after loading, Saving before the request, then Saved or a
     * SaveOutcome.
     */
    sealed class ProfileEvent {
        object Loaded : ProfileEvent()
        sealed class SaveOutcome : ProfileEvent() {
            object SaveIdle : SaveOutcome()
            object SaveInProgress : SaveOutcome()
            object SaveFailed : SaveOutcome()
            object SaveSucceeded : SaveOutcome()
            object SaveRequired : SaveOutcome()
        }

        object Saving : ProfileEvent()
        object Saved : ProfileEvent()
    }

    /**
     * The check receives both the new text and the previous input, so it must run before
     * firstNameInput is overwritten.
     */
    fun updateFirstName(updatedFirstName: String) {
        firstNameValidation.value = firstLastNameUseCase.validateFirstNameChange(
            updatedFirstName,
            firstNameInput.value ?: ""
        )
        firstNameInput.value = updatedFirstName

        updateDirtyState()
    }

    /**
     * Same order as updateFirstName: validate against the old value, then store the new one.
     */
    fun updateLastName(updatedLastName: String) {
        lastNameValidation.value = firstLastNameUseCase.validateLastNameChange(
            updatedLastName,
            lastNameInput.value ?: ""
        )
        lastNameInput.value = updatedLastName

        updateDirtyState()
    }

    /**
     * Only the as-typed check runs here. computeSaveEvent later runs the full validatePhoneNumber.
     */
    fun updatePhoneNumber(phoneNumber: String) {
        phoneNumberInput.value = phoneNumber
        phoneNumberValidation.value = phoneNumberUseCase.validatePhoneNumberAsTyped(phoneNumber)

        updateDirtyState()
    }

    /**
     * Only the quick check for the current picker state runs here. The full postcode or city check
     * waits for hasLocationError at save time.
     */
    fun updatePostcodeOrCity(postcodeOrCity: String) {
        locationInput.value = postcodeOrCity
        validateLocationInput(postcodeOrCity)

        updateDirtyState()
    }

    /**
     * The || chain stops at the first difference. For example, a stored firstName of "Ann" and an
     * input of "Anna" give Updated at once, without comparing the other fields. Email is not part
     * of this comparison.
     */
    open fun updateDirtyState() {
        var isDirty = false

        val comparison = userProfile?.let { userProfile ->
            isDirty = with(userProfile) {
                firstName != firstNameInput.value
            } || with(userProfile) {
                lastName != lastNameInput.value
            } || hasCityChanged(userProfile) || with(userProfile) {
                locationName != locationInput.value
            } || with(userProfile) {
                phone != phoneNumberInput.value
            } || with(userProfile) {
                currentPosition != currentPositionInput.value
            } || hasEligibilityChanged(userProfile)
        }

        // A null snapshot means the profile has not loaded. The problem is only logged, and
        // profileState falls to AsStored.
        if (comparison == null) {
            Timber.e(IllegalStateException("Wrong state during editing profile. Expecting user profile for comparison"))
        }

        profileState.value = when {
            isDirty -> ProfileDataState.Updated
            else -> ProfileDataState.AsStored
        }
    }

    /**
     * Compares the stored country with the name of the picked CountryItem. Idle counts as a change
     * only when a country was stored. Cleared and null never count as a change.
     */
    private fun hasCityChanged(userProfile: UserProfile) =
        when (locationPickerState.value) {
            is LocationState.Idle -> !userProfile.country.isNullOrEmpty()

            is LocationState.PostcodeCountry ->
                userProfile.country != (locationPickerState.value as LocationState.PostcodeCountry).countryItem.name

            is LocationState.CityCountry ->
                userProfile.country != (locationPickerState.value as LocationState.CityCountry).countryItem.name

            LocationState.Cleared -> false
            null -> false
        }

    /**
     * Checks each eligibility value against the BooleanAnswer it is loaded from. For example,
     * ExperienceValid with a stored Yes gives false, and with a stored No gives true. Any other
     * value, including null, gives false.
     */
    private fun hasEligibilityChanged(userProfile: UserProfile): Boolean {
        val eligibilityFilter = eligibility.value

        return when (eligibilityFilter) {
            is ExperienceValidationResult.ExperienceTooShort -> with(userProfile) {
                eligibleToWorkInUk != BooleanAnswer.Unspecified
            }

            is ExperienceValidationResult.ExperienceValid -> with(userProfile) {
                eligibleToWorkInUk != BooleanAnswer.Yes
            }

            is ExperienceValidationResult.ExperienceEmpty -> with(userProfile) {
                eligibleToWorkInUk != BooleanAnswer.No
            }

            else -> false
        }
    }

    /**
     * Names are trimmed, but the other inputs are sent as typed. country is the picked
     * CountryItem's name, or null when no country is picked. eligibleToWorkInUk maps
     * ExperienceValid to true, ExperienceEmpty to false and anything else to null.
     */
    protected fun buildProfileRequest(): UserProfileForUpdate {
        val eligibleToWorkInUk: Boolean? = when (eligibility.value) {
            is ExperienceValidationResult.ExperienceValid -> true
            is ExperienceValidationResult.ExperienceEmpty -> false
            else -> null
        }

        val locationName: String? = when (locationPickerState.value) {
            is LocationState.CityCountry -> (locationPickerState.value as LocationState.CityCountry).countryItem.name
            is LocationState.PostcodeCountry -> (locationPickerState.value as LocationState.PostcodeCountry).countryItem.name
            else -> null
        }

        return UserProfileForUpdate(
            firstName = firstNameInput.value?.trim(),
            lastName = lastNameInput.value?.trim(),
            phone = phoneNumberInput.value,
            eligibleToWorkInUk = eligibleToWorkInUk,
            country = locationName,
            locationName = locationInput.value,
            currentPosition = currentPositionInput.value
        )
    }

    /**
     * Runs every check without stopping early, so each field's validation LiveData shows its
     * result at once. Returns SaveRequired if any check fails and null when all pass.
     */
    protected fun computeSaveEvent(): ProfileEvent.SaveOutcome.SaveRequired? {
        firstNameValidation.value =
            firstLastNameUseCase.validateFirstName(firstNameInput.value ?: "")
        // isErrorResult is true when the result is an error. Unchanged and Valid are the only
        // non-error results.
        val firstNameError = firstNameValidation.value
            ?.let { isErrorResult(it) } ?: false

        lastNameValidation.value =
            firstLastNameUseCase.validateLastName(lastNameInput.value ?: "")
        val lastNameError = lastNameValidation.value?.let { isErrorResult(it) } ?: false

        positionValidation.value =
            currentPositionValidationUseCase.validate(currentPositionInputLiveData.value ?: "")
        val positionError = positionValidation.value != CurrentPositionValidationResult.Valid

        // With no country picked, the picker becomes Cleared. hasLocationError then matches
        // neither country state and returns false, so the location error comes from
        // isLocationError alone.
        val isLocationError: Boolean = isLocationNotSelected(locationPickerState.value)
        if (isLocationError) {
            locationPickerState.value = LocationState.Cleared
        }
        val localityError = hasLocationError()

        phoneNumberValidation.value =
            phoneNumberUseCase.validatePhoneNumber(phoneNumberInput.value ?: "")
        val phoneNumberError =
            phoneNumberValidation.value != ProfileFormState.CityInputState

        // Only SkillsTooMany counts as passing.
        val eligibilityFilter = eligibility.value ?: DEFAULT_FILTER
        val resultState = eligibilityUseCase.validateEligibility(eligibilityFilter)
        val eligibilityError =
            resultState != SkillsValidationResult.SkillsTooMany
        eligibilityResult.value = resultState

        return when {
            firstNameError || lastNameError || isLocationError ||
                localityError || phoneNumberError || eligibilityError ||
                positionError -> {
                ProfileEvent.SaveOutcome.SaveRequired
            }

            else -> null
        }
    }

    /**
     * Runs the full postcode or city check chosen by the picker state, stores the result in
     * locationValidation and returns true when it is not Valid. With no country picked, nothing is
     * checked, locationValidation is left unchanged and the result is false.
     */
    fun hasLocationError(): Boolean {
        var hasCountryError = false
        if (locationPickerState.value is LocationState.PostcodeCountry) {
            val input = locationInput.value ?: ""
            val incoming = countryPickerUseCase.validatePostcode(input)
            hasCountryError = incoming != CityValidationResult.Valid
            locationValidation.value = incoming
        }

        if (locationPickerState.value is LocationState.CityCountry) {
            val input = locationInput.value ?: ""
            val incoming = countryPickerUseCase.validateCity(input)
            hasCountryError = incoming != CityValidationResult.Valid
            locationValidation.value = incoming
        }

        return hasCountryError
    }

    /**
     * Only AsStored and Updated are expected. A null profileState reaches the else branch, where
     * error() throws IllegalStateException.
     */
    private fun buildLeaveDestination(): OneTimeEvent<Destination> {
        return when (profileState.value) {
            is ProfileDataState.AsStored ->
                OneTimeEvent(Destination.AsStoredDestination)
            is ProfileDataState.Updated -> OneTimeEvent(Destination.UpdatedDestination)
            else -> error(
                "Wrong profile state. Expected AsStored or Updated, but actual value is ${profileState.value}"
            )
        }
    }

    /**
     * True for Idle, Cleared and null.
     */
    private fun isLocationNotSelected(state: ProfileViewModel.LocationState?): Boolean {
        return state !is LocationState.PostcodeCountry &&
            state !is LocationState.CityCountry
    }

    /**
     * Posts a fresh OneTimeEvent built from the current profileState. postCancelDestination
     * differs only in the LiveData it writes.
     */
    fun postBackDestination() {
        backDestinationLiveData.value = buildLeaveDestination()
    }

    fun postCancelDestination() {
        cancelDestinationLiveData.value = buildLeaveDestination()
    }

    sealed class ProfileDataState {
        object AsStored : ProfileDataState()
        object Updated : ProfileDataState()
    }

    /**
     * After a country change, the existing location text is rechecked with the new country's rule.
     * For example, text typed under a city country is now checked as a postcode.
     */
    fun onCountrySelected(countryItem: CountryItem) {
        updateLocationState(countryItem)

        validateLocationInput(locationInput.value ?: "")

        updateDirtyState()
    }

    /**
     * Quick checks while typing: a pattern check for postcodes and a length check for cities. With
     * no country picked, the field is reset to Valid.
     */
    private fun validateLocationInput(input: String) {
        when (locationPickerState.value) {
            is LocationState.PostcodeCountry -> {
                locationValidation.value = countryPickerUseCase.validatePostcodePattern(input)
            }

            is LocationState.CityCountry -> {
                locationValidation.value = countryPickerUseCase.validateCityLength(input)
            }

            else -> {
                locationValidation.value = CityValidationResult.Valid
            }
        }
    }

    /**
     * Sets eligibility to ExperienceValid, which buildProfileRequest sends as true. It also resets
     * the eligibility result to the passing SkillsTooMany and recomputes the dirty state.
     */
    fun setLocationStatusCity() {
        eligibility.value = ExperienceValidationResult.ExperienceValid
        eligibilityResult.value = SkillsValidationResult.SkillsTooMany

        updateDirtyState()
    }

    /**
     * Only Updated changes anything. The new address is stored and BackRequested is posted once on
     * dismissLiveData. The email is neither part of the dirty check nor of the update request.
     */
    fun onEmailUpdated(result: EmailSuccessfullyUpdatedResult) {
        when (result) {
            is EmailSuccessfullyUpdatedResult.Updated -> {
                emailUpdatedResult.value = result.newEmail
                dismissEvents.postConsumable(ScreenEvent.BackRequested)
            }
            EmailSuccessfullyUpdatedResult.Canceled -> Unit
        }
    }

    /**
     * Sets eligibility to ExperienceEmpty, which buildProfileRequest sends as false. It also
     * resets the eligibility result to SkillsTooMany and recomputes the dirty state.
     */
    fun setLocationStatusPostcode() {
        eligibility.value = ExperienceValidationResult.ExperienceEmpty
        eligibilityResult.value = SkillsValidationResult.SkillsTooMany

        updateDirtyState()
    }

    sealed class ScreenEvent {
        object BackRequested : ScreenEvent()
        object EmailChangeRequested : ScreenEvent()
    }

    /**
     * After the reset, hasCityChanged reports a change only if a country was stored.
     */
    fun resetLocation() {
        locationPickerState.value = LocationState.Idle
        locationValidation.value = CityValidationResult.Valid

        updateDirtyState()
    }

    /**
     * Logs the UpdateEmail analytics event, then posts EmailChangeRequested once on
     * dismissLiveData.
     */
    fun onBackPressed() {
        analyticsEventsTracker.trackEvent(ga4EventProvider.aboutYouEvent(AnalyticsParamValue.UpdateEmail))

        dismissEvents.postConsumable(ScreenEvent.EmailChangeRequested)
    }

    /**
     * viewModelScope cancels the save if the ViewModel is cleared, so no outcome is posted after
     * that.
     */
    fun saveProfile() {
        viewModelScope.launch {
            saveChanges()
        }
    }

    /**
     * Each call launches a new load, which overwrites the inputs typed so far, except a non-empty
     * phone number.
     */
    open fun loadProfile() {
        viewModelScope.launch {
            loadProfileUseCase()
        }
    }
}
