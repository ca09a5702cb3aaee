/*
 * Drives the registration step where the user enters a desired job title, location, salary and
 * salary period, plus a marketing opt-out. Every setter and clearEvent goes through updateState,
 * which merges partial changes into one MutableStateFlow and re-checks the fields, while the UI
 * reads uiState. When a ContinueButtonClicked event arrives, the fields are force-validated. Then
 * connectivity is checked and the location is validated remotely, before a job search is saved and
 * the step result is handed to the event's callback. One-off outcomes such as a lost connection or
 * a bad location sit in the event field until clearEvent resets it.
 */
package com.jalderex.jobs.feature.registration.lookingfor.presentation

import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.validation.location.LocationInput
import com.jalderex.jobs.components.validation.location.LocationValidationResult
import com.jalderex.jobs.components.validation.location.LocationValidator
import com.jalderex.jobs.components.validation.validator.ValidationResult
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.filters.domain.model.Filters
import com.jalderex.jobs.feature.jobs.JobsRepository
import com.jalderex.jobs.feature.jobs.LocationWithType
import com.jalderex.jobs.feature.jobs.result.JobSearchParameters
import com.jalderex.jobs.feature.jobs.result.SortOrder
import com.jalderex.jobs.feature.jobs.suggestions.JobLocationType
import com.jalderex.jobs.feature.lookingfor.utilities.DesiredSalaryUpdater
import com.jalderex.jobs.feature.registration.eventbus.EventReceiver
import com.jalderex.jobs.feature.registration.eventbus.EventReceiverViewModel
import com.jalderex.jobs.feature.registration.eventbus.ProfileStepResult
import com.jalderex.jobs.feature.registration.eventbus.RegistrationEvent
import com.jalderex.jobs.feature.registration.lookingfor.domain.validation.LookingForValidationResult
import com.jalderex.jobs.feature.registration.lookingfor.domain.validation.LookingForValidator
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.uuid.UuidGenerator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * messageReceiver is only passed to the base class; registration events reach this class through
 * the overridden handleEvent.
 */
open class LookingForViewModel(
    private val validation: LookingForValidator,
    private val locationValidation: LocationValidator,
    private val uuidGenerator: UuidGenerator,
    private val connectivity: ConnectivityChecker,
    private val analyticsProvider: LookingForAnalytics,
    private val tracker: AnalyticsEventHandler,
    private val jobSearchUseCase: JobsRepository,
    messageReceiver: EventReceiver
) : EventReceiverViewModel(messageReceiver) {

    /**
     * The event field holds at most one pending one-off UI event, and is NoneEvent when nothing is
     * pending.
     */
    data class State(
        val desiredJobTitle: SimpleTextFieldValue = SimpleTextFieldValue(),
        val desiredLocation: SimpleTextFieldValue = SimpleTextFieldValue(),
        val salaryType: SalaryPeriod = SalaryPeriod.Annually,
        val desiredSalary: SimpleTextFieldValue = SimpleTextFieldValue(),
        val inputValidation: LookingForValidationResult = LookingForValidationResult(),
        val isMarketingOptedOut: Boolean = false,
        val isLoading: Boolean = false,
        val event: UiEvent = UiEvent.NoneEvent
    )

    /**
     * Changed only through updateState; uiState is the read-only view handed to the UI.
     */
    private val state = MutableStateFlow(State())
    val uiState = state.asStateFlow()

    override suspend fun handleEvent(event: RegistrationEvent) {
        processEvent(event)
    }

    private suspend fun processEvent(event: RegistrationEvent) {
        // Only ContinueButtonClicked is acted on; every other registration event is ignored.
        when (event) {
            is RegistrationEvent.ContinueButtonClicked -> {
                with(state.value) {
                    // On success the location check takes over, and the early return skips storing
                    // this forced result, so inputValidation keeps its last non-forced value.
                    val validationResult = validation.validate(
                        desiredJobTitle = desiredJobTitle.text,
                        salaryPeriod = salaryType,
                        desiredSalary = desiredSalary.text,
                        desiredLocation = desiredLocation.text,
                        forceValidation = true
                    )
                    if (validationResult.isValid()) {
                        validateLocation(event.callback)
                        return
                    }

                    // On failure the forced result is stored directly, so updateState skips its
                    // own non-forced re-check and the UI shows this result.
                    updateState { update, _ -> update.validation = validationResult }
                }
            }
            else -> {}
        }
    }

    private suspend fun searchJobsAndEmit(
        callback: suspend (ProfileStepResult.WhatAreYouLookingForResult) -> Unit
    ) {
        // One snapshot is read so that the saved search and the callback result use the same field
        // values.
        val state = state.value

        // The search is stored before the callback runs, built from the title and location text
        // with location type OTHER, relevance order and default Filters.
        jobSearchUseCase.saveJobsResult(
            JobSearchParameters(
                jobTitle = state.desiredJobTitle.text,
                jobLocation = LocationWithType(
                    locationTitle = state.desiredLocation.text,
                    locationType = JobLocationType.OTHER
                ),
                sortByOption = SortOrder.RELEVANT,
                filters = Filters()
            )
        )

        callback(
            ProfileStepResult.WhatAreYouLookingForResult(
                salaryType = state.salaryType,
                minimumSalaryValue = state.desiredSalary.text.toDouble(),
                preferredWorkLocation = state.desiredLocation.text,
                preferredJobTitle = state.desiredJobTitle.text,
                isMarketingPreferencesOff = state.isMarketingOptedOut
            )
        )
    }

    private suspend fun validateLocation(
        callback: suspend (ProfileStepResult.WhatAreYouLookingForResult) -> Unit
    ) {
        // With connectivity Lost, the remote check is skipped and NoConnectionEvent is raised
        // without touching isLoading.
        if (connectivity.currentState() == ConnectivityState.Lost) {
            updateState { update, _ -> update.event = UiEvent.NoConnectionEvent }
            return
        }

        // A fresh id names the single LocationInput so that its entry can be picked out of the
        // result list later.
        val tag = uuidGenerator.generate()

        // isLoading covers only the validate call; every branch below runs after it has been reset
        // to false.
        updateState { update, _ -> update.isLoading = true }
        val validation = with(state.value) {
            locationValidation.validate(
                listOf(
                    LocationInput(
                        name = tag,
                        label = desiredLocation.text
                    )
                )
            )
        }
        updateState { update, _ -> update.isLoading = false }

        // Pending is reported as a connection problem and Failed as a location error; any other
        // outcome that is not Success returns without raising an event.
        if (validation == LocationValidationResult.LocationValidationOutcome.LocationValidationPending) {
            updateState { update, _ -> update.event = UiEvent.NoConnectionEvent }
            return
        } else if (validation == LocationValidationResult.LocationValidationOutcome.LocationValidationFailed) {
            updateState { update, _ -> update.event = UiEvent.LocationErrorEvent }
            return
        } else if (validation !is LocationValidationResult.Success) {
            return
        }

        // For example, if the generator returned id X, only the result entry tagged X counts; an
        // empty list or one without X leads to LocationErrorEvent.
        val validatedLocation = validation.result.firstOrNull { it.tag == tag }

        if (validatedLocation == null) {
            updateState { update, _ -> update.event = UiEvent.LocationErrorEvent }
            return
        }

        // A rejected location sets the desiredLocation result to NotValidated and keeps the other
        // field results; no event is raised and no search happens.
        if (!validatedLocation.isValid) {
            updateState { update, currentState -> update.validation = currentState.inputValidation.copy(
                desiredLocation = ValidationResult.NotValidated
            ) }
            return
        } else {
            // Only a location accepted by the remote check leads to saving the search and calling
            // back.
            searchJobsAndEmit(callback)
            return
        }
    }

    // Applies the requested changes on top of the current state; input is re-validated unless a result is given.
    private fun updateState(updateState: (StateForUpdate, state: State) -> Unit) {
        // The caller's lambda fills a fresh StateForUpdate from a snapshot; a field it leaves null
        // keeps the current value in the merge below.
        val update = StateForUpdate()
        updateState(update, state.value)

        state.update { state ->
            val jobTitle = update.desiredJobTitle ?: state.desiredJobTitle
            val salaryType = update.salaryType ?: state.salaryType
            // Salary always goes through DesiredSalaryUpdater with both the candidate and the
            // current value, even when the salary was not changed.
            val desiredSalary = DesiredSalaryUpdater.updateDesiredSalary(
                newDesiredSalary = update.desiredSalary ?: state.desiredSalary,
                currentDesiredSalary = state.desiredSalary
            )
            val desiredLocation = update.desiredLocation ?: state.desiredLocation

            // Every update without an explicit result re-validates the new field values. Those
            // checks omit forceValidation; only the Continue click passes it as true.
            val inputValidation = update.validation ?: validation.validate(
                desiredJobTitle = jobTitle.text,
                salaryPeriod = salaryType,
                desiredSalary = desiredSalary.text,
                desiredLocation = desiredLocation.text
            )

            // The remaining fields follow the same rule, where null means keep the current value.
            state.copy(
                desiredJobTitle = jobTitle,
                salaryType = salaryType,
                desiredSalary = desiredSalary,
                desiredLocation = desiredLocation,
                inputValidation = inputValidation,
                isMarketingOptedOut = update.isMarketingOptedOut ?: state.isMarketingOptedOut,
                isLoading = update.isLoading ?: state.isLoading,
                event = update.event ?: state.event
            )
        }
    }

    /**
     * Resets event to NoneEvent; like every updateState call, it also re-runs the non-forced
     * validation.
     */
    fun clearEvent() {
        updateState { update, _ -> update.event = UiEvent.NoneEvent }
    }

    fun setDesiredLocation(desiredLocation: SimpleTextFieldValue) {
        updateState { update, _ -> update.desiredLocation = desiredLocation }
    }

    fun setDesiredJobTitle(desiredJobTitle: SimpleTextFieldValue) {
        updateState { update, _ -> update.desiredJobTitle = desiredJobTitle }
    }

    /**
     * The opt-out choice is tracked before it is stored, once per call, even if the value has not
     * changed.
     */
    fun setMarketingOptOut(optedOut: Boolean){
        tracker.trackEvent(
            analyticsProvider.trackEmailPreference(optedOut)
        )
        updateState { update, _ -> update.isMarketingOptedOut = optedOut }
    }

    fun setSalaryType(salaryType: SalaryPeriod) {
        updateState { update, _ -> update.salaryType = salaryType }
    }

    fun setDesiredSalary(desiredSalary: SimpleTextFieldValue) {
        updateState { update, _ -> update.desiredSalary = desiredSalary }
    }

    /**
     * NoneEvent means nothing is pending; validateLocation sets the other two.
     */
    sealed interface UiEvent {
        object NoneEvent : UiEvent
        object NoConnectionEvent : UiEvent
        object LocationErrorEvent : UiEvent
    }
}
