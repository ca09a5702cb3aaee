/*
 * Holds the editable state of an about-yourself form and the submit logic behind it, for a screen
 * that observes it. Field edits go through updateState, which merges them into a MutableStateFlow,
 * recomputes the address type from the chosen country and revalidates. One-off UI effects, such as
 * hiding the keyboard and snackbars, go through a channel exposed as eventFlow. handleStep checks
 * connectivity, validates, checks a city address remotely and, on the bottom-sheet step, saves the
 * profile before returning Completed. loadCountries replaces the whole state, so it has to run
 * before prefillFromProfile or any user edits, or it wipes them.
 */
package com.jalderex.jobs.feature.aboutyouself.common.presentation.delegate

import com.jalderex.jobs.R
import com.jalderex.jobs.components.analytics.AnalyticsComponent
import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.compose.dropdown.DropdownOption
import com.jalderex.jobs.components.compose.dropdown.DropdownState
import com.jalderex.jobs.components.compose.snackbar.model.SnackbarState
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.validation.location.LocationInput
import com.jalderex.jobs.components.validation.location.LocationValidationResult
import com.jalderex.jobs.components.validation.location.LocationValidator
import com.jalderex.jobs.components.validation.validator.EmptyCheckResult
import com.jalderex.jobs.feature.aboutyouself.common.domain.AboutYourselfValidator
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfEvent
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfResult
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfState
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfStep
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AddressModel
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.Completed
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.GenericError
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.Idle
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.InvalidLocation
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.Offline
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.StateForUpdate
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.ValidationResult
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.profile.CountryItem
import com.jalderex.jobs.feature.profile.LocationType
import com.jalderex.jobs.feature.profile.ProfileDetailsRepository
import com.jalderex.jobs.feature.profile.ProfileRepository
import com.jalderex.jobs.feature.profile.ProfileStatusLoader
import com.jalderex.jobs.feature.profile.SummaryValidationResult
import com.jalderex.jobs.feature.profile.UpdateProfileResult
import com.jalderex.jobs.feature.profile.UserProfileForUpdate
import com.jalderex.jobs.feature.profile.toNullableBoolean
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.uuid.UuidGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class AboutYourselfDelegate(
    private val aboutYourselfValidation: AboutYourselfValidator,
    private val countryPickerUseCase: ProfileRepository,
    private val locationValidation: LocationValidator,
    private val connectivity: ConnectivityChecker,
    private val uuidGenerator: UuidGenerator,
    private val tracker: AnalyticsEventHandler,
    private val userProfileUseCase: ProfileDetailsRepository,
    private val updateProfileUseCase: ProfileStatusLoader,
    private val gA4EventProvider: AnalyticsTracker
) {

    /**
     * Only updateState writes this flow, through its compare-and-set loop; loadCountries is the
     * one place that assigns it directly.
     */
    private val mutableState: MutableStateFlow<AboutYourselfState> = MutableStateFlow(
        AboutYourselfState()
    )

    val state: StateFlow<AboutYourselfState> = mutableState.asStateFlow()

    /**
     * A snapshot read at call time; after a suspension point the value can differ.
     */
    val currentState: AboutYourselfState
        get() = mutableState.value

    /**
     * Channel() with no capacity is a rendezvous channel, so each send suspends until a collector
     * takes the event, and receiveAsFlow hands each event to a single collector.
     */
    private val events: Channel<AboutYourselfEvent> = Channel<AboutYourselfEvent>()
    val eventFlow: Flow<AboutYourselfEvent> = events.receiveAsFlow()

    /**
     * Every path that does not finish the step returns Idle; the reason reaches the UI as
     * validation errors in state or as a snackbar event.
     */
    suspend fun handleStep(step: AboutYourselfStep): AboutYourselfResult {
        // Because the channel is rendezvous, this send and the ones below suspend handleStep until
        // eventFlow is being collected.
        events.send(AboutYourselfEvent.HideKeyboard)
        updateState { isLoading = true }
        if (connectivity.currentState() == ConnectivityState.Lost) {
            updateState { isLoading = false }
            events.send(AboutYourselfEvent.ShowSnackbar(SnackbarState.createNoInternetConnection()))
        } else {
            val state = currentState
            // Unlike the per-edit revalidation in updateState, this call passes forceValidation =
            // true.
            val validation = aboutYourselfValidation.validate(
                firstName = state.firstName.text,
                lastName = state.lastName.text,
                country = state.country.selection,
                address = state.address,
                phone = state.phone.text,
                currentJobTitle = state.currentJobTitle.text,
                eligibilityToWorkInUk = state.eligibilityToWorkInUk,
                forceValidation = true
            )
            // The result is judged only for the given step. When it fails, no remote location
            // check and no save happen.
            if (validation.isValidFor(step)) {
                // This is a network call that runs only after local validation passes; Offline,
                // GenericError and InvalidLocation each clear the loading flag before handleStep
                // returns Idle.
                when (validateLocation()) {
                    // The location verdict is shown as the invalid-town error, and because
                    // validation is supplied, the automatic revalidation is skipped.
                    InvalidLocation -> updateState {
                        this.validation =
                            it.validation.copy(
                                addressValidation = EmptyCheckResult.EmptyValue
                            )
                        isLoading = false
                    }

                    Offline -> {
                        updateState { isLoading = false }
                        events.send(AboutYourselfEvent.ShowSnackbar(SnackbarState.createNoInternetConnection()))
                    }

                    GenericError -> {
                        updateState { isLoading = false }
                        events.send(AboutYourselfEvent.ShowSnackbar(SnackbarState.createError(R.string.somethingWentWrongToast)))
                    }

                    ValidationResult.Success -> {
                        when (step) {
                            // Passes the snapshot taken before validateLocation, so edits made
                            // while the location check was suspended are not submitted.
                            AboutYourselfStep.ABOUT_YOURSELF_BOTTOM_SHEET -> return submitProfile(state)
                            // The main step only validates; saving is left to the bottom-sheet
                            // step.
                            AboutYourselfStep.ABOUT_YOURSELF_MAIN -> {
                                updateState { isLoading = false }
                                return Completed
                            }
                        }
                    }
                }
            } else {
                // Storing the forced validation result makes the field errors visible, and it also
                // stops updateState from recomputing them.
                updateState {
                    this.validation = validation
                    isLoading = false
                }
            }
        }
        return Idle
    }

    suspend fun prefillFromProfile() {
        updateState { isLoading = true }
        // A null profile only clears the loading flag and leaves the fields as they are.
        val profile = userProfileUseCase.loadOrNull()
        if (profile == null) {
            updateState { isLoading = false }
        } else {
            // A null profile field leaves the matching state field unchanged, because updateState
            // falls back to the old value when a StateForUpdate field is null.
            updateState { current ->
                firstName = profile.firstName?.let { SimpleTextFieldValue(it) }
                lastName = profile.lastName?.let { SimpleTextFieldValue(it) }
                phone = profile.phone?.let { SimpleTextFieldValue(it) }
                // Replaces only the selection and sets visibility to EmptyOption. The country
                // items from loadCountries are kept, and updateState then derives the address type
                // for this country.
                country = profile.country?.let { selectedCountry ->
                    current.country.copy(
                        selection = selectedCountry,
                        visibility = DropdownOption.EmptyOption
                    )
                }
                address = profile.locationName?.let { SimpleTextFieldValue(it) }
                eligibilityToWorkInUk = profile.eligibleToWorkInUk
                currentJobTitle = profile.currentPosition?.let { SimpleTextFieldValue(it) }
                isLoading = false
            }
        }
    }

    suspend fun loadCountries() {
        val countries = countryPickerUseCase.fetchCountries()
        val countryNames = countries.map { country -> country.name }
        // Builds a fresh default state instead of calling updateState, so prefilled values, edits
        // and the loading flag are reset and only the country items survive.
        mutableState.value = AboutYourselfState(
            country = DropdownState(items = countryNames)
        )
    }

    fun onAddressChanged(address: SimpleTextFieldValue) {
        updateState { this.address = address }
    }

    fun onCountryChanged(country: String) {
        // Changing the country also changes the address type that updateState derives through
        // locationTypeOf, which decides whether validateLocation checks the address remotely.
        updateState { this.country = it.country.copy(selection = country, visibility = DropdownOption.EmptyOption) }
    }

    fun onCountryDropdownToggled() {
        // Flips between the two DropdownOption values; picking a country or prefilling sets it
        // back to EmptyOption.
        updateState {
            country = it.country.copy(
                visibility = when (it.country.visibility) {
                    DropdownOption.EmptyOption -> DropdownOption.SelectedOption
                    DropdownOption.SelectedOption -> DropdownOption.EmptyOption
                }
            )
        }
    }

    fun onCurrentJobTitleChanged(currentJobTitle: SimpleTextFieldValue) {
        updateState { this.currentJobTitle = currentJobTitle }
    }

    fun onEligibilityChanged(eligibilityToWorkInUk: BooleanAnswer) {
        // Sends the analytics event before the state changes, with true only for
        // BooleanAnswer.Yes; every other answer is reported as false.
        val event = gA4EventProvider.eligibilityStatusEvent(
            eligibilityToWorkInUk is BooleanAnswer.Yes,
            AnalyticsScreen.REGISTRATION,
            AnalyticsComponent.ABOUT_YOU,
        )
        tracker.trackEvent(event)
        updateState { this.eligibilityToWorkInUk = eligibilityToWorkInUk }
    }

    fun onFirstNameChanged(firstName: SimpleTextFieldValue) {
        updateState { this.firstName = firstName }
    }

    fun onLastNameChanged(lastName: SimpleTextFieldValue) {
        updateState { this.lastName = lastName }
    }

    fun onPhoneChanged(phone: SimpleTextFieldValue) {
        updateState { this.phone = phone }
    }

    private suspend fun submitProfile(state: AboutYourselfState): AboutYourselfResult {
        // The eligibility answer is converted with toNullableBoolean, and the address is sent as
        // its text only; the location type is not part of the update.
        val aboutYourselfData = UserProfileForUpdate(
            firstName = state.firstName.text,
            lastName = state.lastName.text,
            phone = state.phone.text,
            eligibleToWorkInUk = state.eligibilityToWorkInUk.toNullableBoolean(),
            country = state.country.selection,
            locationName = state.address.value.text,
            currentPosition = state.currentJobTitle.text
        )
        // The profile is saved first, and loadStatus is called only after that returns
        // SummaryValid; a Failure from loadStatus shows the generic error snackbar.
        when (userProfileUseCase.update(aboutYourselfData)) {
            SummaryValidationResult.SummaryValid -> {
                when (updateProfileUseCase.loadStatus()) {
                    UpdateProfileResult.Success -> {
                        // The completion event is tracked only when both the update and the status
                        // load succeed.
                        tracker.trackEvent(gA4EventProvider.completeAccountSaveEvent())
                        updateState { isLoading = false }
                        return Completed
                    }

                    is UpdateProfileResult.Failure -> {
                        updateState { isLoading = false }
                        events.send(AboutYourselfEvent.ShowSnackbar(SnackbarState.createError(R.string.somethingWentWrongToast)))
                    }
                }
            }

            // A town-not-found result is shown on the address field with the same invalid-town
            // error as an invalid location.
            SummaryValidationResult.SummaryError.SummaryTooLong -> {
                updateState {
                    this.validation = it.validation.copy(
                        addressValidation = EmptyCheckResult.EmptyValue
                    )
                    isLoading = false
                }
            }

            else -> {
                updateState { isLoading = false }
                events.send(AboutYourselfEvent.ShowSnackbar(SnackbarState.createError(R.string.somethingWentWrongToast)))
            }
        }
        return Idle
    }

    /**
     * Lets non-suspending callers emit an event: the launched coroutine waits on the rendezvous
     * channel, and the caller does not.
     */
    fun CoroutineScope.sendEvent(event: AboutYourselfEvent) {
        launch {
            events.send(event)
        }
    }

    // Collects the requested changes once, then merges them into the latest state,
    // revalidating unless the block supplied its own validation result.
    private fun updateState(updateBlock: StateForUpdate.(state: AboutYourselfState) -> Unit) {
        // Each field of StateForUpdate that stays null means "keep the current value".
        val stateForUpdate = StateForUpdate()
        // The block runs only once, against the state at this moment. Values it builds from that
        // state, such as it.country.copy(...), are not rebuilt if the loop below retries.
        updateBlock(stateForUpdate, mutableState.value)
        // compareAndSet compares with equals. If another update landed in between, the merge and
        // validation are redone against the newer state, so neither change is lost.
        do {
            val oldState = mutableState.value

            val newFirstName = stateForUpdate.firstName ?: oldState.firstName
            val newLastName = stateForUpdate.lastName ?: oldState.lastName
            val newCountry = stateForUpdate.country ?: oldState.country
            // StateForUpdate carries only the address text; the AddressModel is rebuilt on every
            // update.
            val newAddress = stateForUpdate.address ?: oldState.address.value

            // The address type always follows the current country selection, so it stays in sync
            // after a country change even though the address text is unchanged.
            val newAddressState = AddressModel(
                addressType = countryPickerUseCase.locationTypeOf(CountryItem(newCountry.selection)),
                value = newAddress
            )

            val newPhone = stateForUpdate.phone ?: oldState.phone
            val newCurrentJobTitle = stateForUpdate.currentJobTitle ?: oldState.currentJobTitle
            val newEligibilityToWorkInUk = stateForUpdate.eligibilityToWorkInUk ?: oldState.eligibilityToWorkInUk

            // validate and locationTypeOf may run more than once if the loop retries, so they are
            // called on every attempt.
            val newValidation = stateForUpdate.validation ?: aboutYourselfValidation.validate(
                firstName = newFirstName.text,
                lastName = newLastName.text,
                country = newCountry.selection,
                address = newAddressState,
                phone = newPhone.text,
                currentJobTitle = newCurrentJobTitle.text,
                eligibilityToWorkInUk = newEligibilityToWorkInUk
            )

            // The loading flag merges like the other fields: if the block leaves it null, the
            // previous value carries over.
            val newIsLoading = stateForUpdate.isLoading ?: oldState.isLoading

            val newState = AboutYourselfState(
                firstName = newFirstName,
                lastName = newLastName,
                country = newCountry,
                address = newAddressState,
                phone = newPhone,
                currentJobTitle = newCurrentJobTitle,
                eligibilityToWorkInUk = newEligibilityToWorkInUk,
                validation = newValidation,
                isLoading = newIsLoading
            )
        } while (!mutableState.compareAndSet(oldState, newState))
    }

    private suspend fun validateLocation(): ValidationResult {
        // Only CITY addresses are checked remotely; any other type passes straight away, with no
        // call.
        return if (currentState.address.addressType != LocationType.CITY) ValidationResult.Success
        else {
            // A fresh id tags the request so the matching entry can be found in the returned list.
            val id = uuidGenerator.generate()
            // Reads the address from the live state, not from the snapshot that handleStep later
            // submits.
            when (val validationResult = locationValidation.validate(
                listOf(
                    LocationInput(
                        name = id,
                        label = currentState.address.value.text
                    )
                )
            )) {
                LocationValidationResult.LocationValidationOutcome.LocationValidationPending -> Offline
                LocationValidationResult.LocationValidationOutcome.LocationValidationFailed -> GenericError

                is LocationValidationResult.Success -> {
                    // Matches the entry whose tag equals the generated id; if no entry matches,
                    // the result is null and maps to GenericError.
                    when (validationResult.result.find { it.tag == id }?.isValid) {
                        true -> ValidationResult.Success
                        false -> InvalidLocation
                        null -> GenericError
                    }
                }
            }
        }
    }
}
