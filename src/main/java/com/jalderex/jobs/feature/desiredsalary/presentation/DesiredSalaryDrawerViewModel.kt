/*
 * Drives the desired-salary bottom sheet with one Ready screen state that every handler reads
 * through getReadyState, changes with copy and writes back, plus a separate flow of one-shot
 * effects. Typing and period changes re-run the salary validator. Saving validates again and, only
 * if Valid, marks the state Submitting, launches the update and maps the returned outcome to an
 * effect. Cancel by tap and hiding the sheet each log an analytics cancel event with their
 * gesture. onDrawerShown persists the flag that ShouldShowDrawerUseCaseImpl reads when deciding
 * whether to offer the drawer.
 */
package com.jalderex.jobs.feature.desiredsalary.presentation

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsParamValue.Swipe
import com.jalderex.jobs.components.analytics.AnalyticsParamValue.Tap
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.compose.textfield.SimpleTextFieldValue
import com.jalderex.jobs.components.ui.bottomsheet.BottomSheetState.Expanded
import com.jalderex.jobs.components.ui.bottomsheet.BottomSheetState.Hidden
import com.jalderex.jobs.components.validation.validator.ValidationResult.Valid
import com.jalderex.jobs.feature.desiredsalary.domain.DesiredSalaryStorage
import com.jalderex.jobs.feature.desiredsalary.domain.DesiredSalaryUpdater
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod.Annually
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryPeriod.Hourly
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryUpdateOutcome.SalaryAccepted
import com.jalderex.jobs.feature.desiredsalary.domain.SalaryUpdateOutcome.SalaryUpdateFailure
import com.jalderex.jobs.feature.desiredsalary.presentation.DesiredSalaryEffect.DismissDrawer
import com.jalderex.jobs.feature.desiredsalary.presentation.DesiredSalaryEffect.SalaryRejectedFeedback
import com.jalderex.jobs.feature.desiredsalary.presentation.DesiredSalaryEffect.SalarySaved
import com.jalderex.jobs.feature.desiredsalary.presentation.DesiredSalaryEffect.SaveFailedFeedback
import com.jalderex.jobs.feature.desiredsalary.presentation.DesiredSalaryEffect.SaveStarted
import com.jalderex.jobs.feature.desiredsalary.presentation.DesiredSalaryState.Initial
import com.jalderex.jobs.feature.desiredsalary.presentation.DesiredSalaryState.Ready
import com.jalderex.jobs.feature.desiredsalary.presentation.SubmitState.Idle
import com.jalderex.jobs.feature.desiredsalary.presentation.SubmitState.Submitting
import com.jalderex.jobs.feature.lookingfor.domain.validation.JobTitleSalaryValidator
import com.jalderex.jobs.feature.lookingfor.utilities.filterSalaryInput
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class DesiredSalaryDrawerViewModel(
    private val editLookingForValidation: JobTitleSalaryValidator,
    private val desiredSalaryUseCase: DesiredSalaryUpdater,
    private val desiredSalaryDrawerShownUseCase: DesiredSalaryStorage,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * Starts as Initial; resetState replaces it with a default Ready when observeScreenState is
     * first called.
     */
    private val screenState = MutableStateFlow<DesiredSalaryState>(Initial)
    /**
     * Lazy, so the first observeScreenState call resets the state to a fresh Ready; later calls
     * return the same flow without resetting again.
     */
    private val screenStateFlow by lazy {
        resetState()
        screenState.asStateFlow()
    }

    /**
     * A StateFlow keeps only its latest value, so an effect set before the collector reads the
     * previous one replaces it; the wrapped null means no effect yet.
     */
    private val effects = MutableStateFlow(ConsumableEvent<DesiredSalaryEffect?>(null))
    private val effectsFlow = effects.asStateFlow()

    /**
     * Logs the cancel with Swipe as the gesture and emits DismissDrawer.
     */
    fun onSheetHidden() {
        analyticsEventsTracker.trackEvent(ga4EventProvider.salaryCancelEvent(Swipe))
        effects.setConsumableValue(DismissDrawer)
    }

    fun getEffectsFlow(): Flow<ConsumableEvent<DesiredSalaryEffect?>> = effectsFlow

    /**
     * If the state is not Ready, such as Initial before observeScreenState is first called, it
     * logs an error and returns a default Ready that is not stored, so the caller's copy is what
     * writes it.
     */
    fun getReadyState(): Ready =
        screenState.value.let { currentState ->
            currentState as? Ready ?: run {
                Timber.e(
                    IllegalStateException(
                        "Unexpected state! State should be ScreenState.Ready, but actual state is: $currentState",
                    ),
                )
                Ready(
                    Expanded,
                    Annually,
                    SimpleTextFieldValue(),
                    Valid,
                    Idle,
                )
            }
        }

    fun observeScreenState(): Flow<DesiredSalaryState> = screenStateFlow

    /**
     * Same defaults as the fallback in getReadyState: expanded sheet, annual period, empty field,
     * Valid, Idle.
     */
    fun resetState() {
        screenState.value = Ready(
            Expanded,
            Annually,
            SimpleTextFieldValue(),
            Valid,
            Idle,
        )
    }

    fun selectAnnually() = updatePeriod(Annually)

    /**
     * Only changes the sheet state to Hidden; unlike onSheetHidden, it emits no DismissDrawer
     * effect.
     */
    fun onCancelClicked() {
        analyticsEventsTracker.trackEvent(ga4EventProvider.salaryCancelEvent(Tap))
        screenState.value = getReadyState().copy(bottomSheetState = Hidden)
    }

    fun selectHourly() = updatePeriod(Hourly)

    /**
     * filterSalaryInput receives both the new and the current value; the filtered text is
     * validated with the current period, and both results are stored in one write.
     */
    fun onSalaryChanged(newTypedSalary: SimpleTextFieldValue) {
        val currentState = getReadyState()
        val updatedSalary = filterSalaryInput(newTypedSalary, currentState.salaryValue)
        val newValidation = editLookingForValidation.validateSalary(currentState.salaryTypeState, updatedSalary.text)
        screenState.value = currentState.copy(
            salaryValue = updatedSalary,
            salaryValidation = newValidation,
        )
    }

    /**
     * The result is stored before the Valid check, so an invalid input still shows its error even
     * though no request starts.
     */
    fun onSaveClicked() {
        analyticsEventsTracker.trackEvent(ga4EventProvider.salarySaveEvent())
        val currentState = getReadyState()
        val salaryType = currentState.salaryTypeState
        val salary = currentState.salaryValue.text
        val validationResult = editLookingForValidation.validateSalary(salaryType, salary)
        screenState.value = currentState.copy(salaryValidation = validationResult)

        // Only a Valid result continues; SaveStarted is emitted before the state turns Submitting.
        if (validationResult == Valid) {
            effects.setConsumableValue(SaveStarted)
            screenState.value = currentState.copy(loadingModalState = Submitting)

            viewModelScope.launch {
                val salaryUpdateOutcome = desiredSalaryUseCase.update(salaryType, salary.toDouble())

                // Exhaustive over the sealed outcomes, so a new outcome fails to compile until it
                // is mapped here; for example, SalaryRejected becomes SalaryRejectedFeedback.
                val effect = when (salaryUpdateOutcome) {
                    SalaryAccepted -> SalarySaved
                    SalaryUpdateFailure.SalaryRejected -> SalaryRejectedFeedback
                    SalaryUpdateFailure.SalaryServerError -> SaveFailedFeedback
                }

                effects.setConsumableValue(effect)
                // Idle is written after the effect, on a copy of the snapshot taken when save was
                // clicked.
                screenState.value = currentState.copy(loadingModalState = Idle)
            }
        }
    }

    /**
     * Runs in viewModelScope, so the write can be cancelled if the view model is cleared before it
     * finishes.
     */
    fun onDrawerShown() {
        viewModelScope.launch {
            desiredSalaryDrawerShownUseCase.markDrawerShown()
        }
    }

    /**
     * Revalidates the existing text because validateSalary takes the period as input; the text
     * itself is kept.
     */
    private fun updatePeriod(salaryType: SalaryPeriod) {
        val currentState = getReadyState()
        screenState.value = currentState.copy(
            salaryTypeState = salaryType,
            salaryValidation = editLookingForValidation.validateSalary(salaryType, currentState.salaryValue.text),
        )
    }
}
