/*
 * Backs the registration about-yourself screen by forwarding field changes, state and effects to
 * one AboutYourselfDelegate, which holds the form state. Country loading starts when the view
 * model is created. Registration events arrive through the EventReceiverViewModel base. On a
 * continue click, the delegate runs the main step. Only when that step returns Completed is the
 * current form copied into an AboutYourselfResult and handed to the event's callback.
 */
package com.jalderex.jobs.feature.registration.aboutyourself.presentation

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.validation.location.LocationValidator
import com.jalderex.jobs.feature.aboutyouself.common.domain.Validator
import com.jalderex.jobs.feature.aboutyouself.common.presentation.delegate.AboutYourselfDelegate
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.Completed
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfState
import com.jalderex.jobs.feature.aboutyouself.common.presentation.model.AboutYourselfStep
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.profile.ProfileDetailsRepository
import com.jalderex.jobs.feature.profile.ProfileRepository
import com.jalderex.jobs.feature.profile.ProfileStatusLoader
import com.jalderex.jobs.feature.registration.eventbus.EventReceiver
import com.jalderex.jobs.feature.registration.eventbus.EventReceiverViewModel
import com.jalderex.jobs.feature.registration.eventbus.ProfileStepResult
import com.jalderex.jobs.feature.registration.eventbus.RegistrationEvent
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.coroutines.launchSafely
import com.jalderex.jobs.utils.uuid.UuidGenerator

internal class AboutYourselfViewModel(
    private val aboutYourselfValidation: Validator,
    private val countryPickerUseCase: ProfileRepository,
    private val locationValidation: LocationValidator,
    private val connectivity: ConnectivityChecker,
    private val uuidGenerator: UuidGenerator,
    private val tracker: AnalyticsEventHandler,
    private val userProfileUseCase: ProfileDetailsRepository,
    private val updateProfileUseCase: ProfileStatusLoader,
    private val gA4EventProvider: AnalyticsTracker,
    messageReceiver: EventReceiver,
) : EventReceiverViewModel(messageReceiver) {

    /**
     * Gets the same dependencies as this view model except messageReceiver, which only the base
     * class uses. All form state is kept here, so each method below reads or changes this one
     * delegate.
     */
    private val aboutYourselfDelegate = AboutYourselfDelegate(
        aboutYourselfValidation,
        countryPickerUseCase,
        locationValidation,
        connectivity,
        uuidGenerator,
        tracker,
        userProfileUseCase,
        updateProfileUseCase,
        gA4EventProvider,
    )

    init {
        // Loads the countries once when the view model is created. It is launched in viewModelScope,
        // so it is cancelled if the view model is cleared first.
        viewModelScope.launchSafely { loadCountries() }
    }

    /**
     * Returns whatever handleStep returns. handleEvent checks this result against Completed to
     * decide whether the continue click goes on.
     */
    suspend fun loadStep(step: AboutYourselfStep) = aboutYourselfDelegate.handleStep(step)

    /**
     * Custom getters read the delegate's property on each access and store nothing in this class.
     */
    val stateFlow get() = aboutYourselfDelegate.state

    val effectsFlow get() = aboutYourselfDelegate.eventFlow

    fun formState(): AboutYourselfState = aboutYourselfDelegate.currentState

    /**
     * It is public and is also called from init, so calling it again runs the load a second time.
     */
    suspend fun loadCountries() = aboutYourselfDelegate.loadCountries()

    fun onAddressChanged(address: SimpleTextFieldValue) = aboutYourselfDelegate.onAddressChanged(address)

    fun onCountryChanged(country: String) = aboutYourselfDelegate.onCountryChanged(country)

    /**
     * A click does not open the dropdown directly. It asks the delegate to toggle it, so two
     * clicks return it to its earlier state.
     */
    fun onCountryClicked() = aboutYourselfDelegate.onCountryDropdownToggled()

    fun onCurrentJobTitleChanged(currentJobTitle: SimpleTextFieldValue) =
        aboutYourselfDelegate.onCurrentJobTitleChanged(currentJobTitle)

    fun onEligibilityChanged(eligibilityToWorkInUk: BooleanAnswer) =
        aboutYourselfDelegate.onEligibilityChanged(eligibilityToWorkInUk)

    fun onFirstNameChanged(firstName: SimpleTextFieldValue) =
        aboutYourselfDelegate.onFirstNameChanged(firstName)

    fun onLastNameChanged(lastName: SimpleTextFieldValue) =
        aboutYourselfDelegate.onLastNameChanged(lastName)

    fun onPhoneChanged(phone: SimpleTextFieldValue) = aboutYourselfDelegate.onPhoneChanged(phone)

    /**
     * Reads formState() once, so every field in the result comes from the same state object.
     */
    private suspend fun invokeWithFormState(
        continueButtonClicked: suspend (result: ProfileStepResult.AboutYourselfResult) -> Unit,
    ) {
        formState().also {
            // Each field is read from its own member: address through address.value.text, country
            // through its selection, and the other text fields through text. Eligibility is passed
            // unchanged.
            continueButtonClicked(
                ProfileStepResult.AboutYourselfResult(
                    firstName = it.firstName.text,
                    lastName = it.lastName.text,
                    country = it.country.selection,
                    address = it.address.value.text,
                    phone = it.phone.text,
                    currentJobTitle = it.currentJobTitle.text,
                    eligibilityToWorkInUk = it.eligibilityToWorkInUk,
                ),
            )
        }
    }

    /**
     * Runs as a suspend call, so waiting on the step check and the callback holds up the handling
     * of this event until both finish.
     */
    override suspend fun handleEvent(event: RegistrationEvent) {
        when (event) {
            is RegistrationEvent.ContinueButtonClicked -> {
                // The callback is invoked only when the main step returns Completed. Any
                // other result returns without calling it, so the continue click is not passed on.
                when (loadStep(AboutYourselfStep.ABOUT_YOURSELF_MAIN)) {
                    Completed -> {
                        invokeWithFormState(event.callback)
                    }
                    else -> Unit
                }
            }

            is RegistrationEvent.CoverLetterAdded -> Unit
        }
    }
}
