/*
 * Drives a change-password screen: the UI pushes the three text inputs into separate state flows,
 * and submit() checks connectivity, validates all three fields through AccountValidator, then
 * calls the repository in viewModelScope. Each field's validation result is published as its own
 * flow so the UI can show per-field errors, while screenState tracks the overall phase and events
 * carries outcomes wrapped in ConsumableEvent. An offline attempt and every repository outcome end
 * in Completed, and failed validation leaves the state at InvalidFields. Inputs must be set before
 * submit(), since it reads their current values.
 */
package com.jalderex.jobs.feature.settings.account.changepassword

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.settings.account.changepassword.api.ChangePasswordCredentials
import com.jalderex.jobs.feature.settings.account.validation.AccountValidator
import com.jalderex.jobs.feature.settings.account.validation.ConfirmPasswordResult
import com.jalderex.jobs.feature.settings.account.validation.NewPasswordResult
import com.jalderex.jobs.feature.settings.account.validation.PasswordRuleViolation
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
    private val passwordValidationUseCase: AccountValidator,
    private val changePasswordUseCase: ChangePasswordRepository,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker,
    private val connectivity: ConnectivityChecker,
) : BaseViewModel() {

    /**
     * Overall phase: Idle at start, Submitting while the request runs, InvalidFields after failed
     * local validation, and Completed once an offline attempt or a repository call has finished.
     */
    sealed class ChangePasswordState {
        object Idle : ChangePasswordState()
        object Submitting : ChangePasswordState()
        sealed class Invalid : ChangePasswordState() {
            object InvalidFields : Invalid()
        }

        object Completed : ChangePasswordState()
    }

    /**
     * Outcomes for the UI to react to, each published through setConsumableValue rather than
     * assigned directly.
     */
    sealed class ChangePasswordEvent {
        object PasswordChanged : ChangePasswordEvent()
        object ChangeFailed : ChangePasswordEvent()
        object NoConnection : ChangePasswordEvent()
    }

    private val uiState: MutableStateFlow<ChangePasswordState> = MutableStateFlow(ChangePasswordState.Idle)
    val screenState: StateFlow<ChangePasswordState> get() = uiState

    /**
     * Starts with a wrapped null so collectors have an initial value before any outcome exists.
     */
    private val navigationEvents: MutableStateFlow<ConsumableEvent<ChangePasswordEvent?>> =
        MutableStateFlow(ConsumableEvent(null))
    val events: StateFlow<ConsumableEvent<ChangePasswordEvent?>> get() = navigationEvents

    private val currentPassword: MutableStateFlow<String> = MutableStateFlow("")
    val currentPasswordInput: StateFlow<String> get() = currentPassword
    /**
     * Defaults to valid so no error shows before the first submit; validateForm overwrites it.
     */
    private val currentPasswordValidation: MutableStateFlow<NewPasswordResult> =
        MutableStateFlow(NewPasswordResult.NewPasswordValid)
    val currentPasswordResult: StateFlow<NewPasswordResult> = currentPasswordValidation

    private val newPassword: MutableStateFlow<String> = MutableStateFlow("")
    val newPasswordInput: StateFlow<String> get() = newPassword
    /**
     * A list holding only PasswordRuleSatisfied is the no-error value; validateForm compares
     * against exactly that list.
     */
    private val newPasswordErrors: MutableStateFlow<List<PasswordRuleViolation>> =
        MutableStateFlow(listOf(PasswordRuleViolation.PasswordRuleSatisfied))
    val newPasswordViolations: StateFlow<List<PasswordRuleViolation>> = newPasswordErrors

    private val confirmPassword: MutableStateFlow<String> = MutableStateFlow("")
    val confirmPasswordInput: StateFlow<String> get() = confirmPassword
    private val confirmPasswordValidation: MutableStateFlow<ConfirmPasswordResult> =
        MutableStateFlow(ConfirmPasswordResult.ConfirmPasswordMatch)
    val confirmPasswordResult: StateFlow<ConfirmPasswordResult> = confirmPasswordValidation

    /** Validates every field and publishes the results; returns null when all fields are valid. */
    private fun validateForm(): ChangePasswordState.Invalid.InvalidFields? {
        // Set by any failing field, but every field is still checked so all results are published
        // at once, not just the first error.
        var foundErrors = false
        currentPassword.value
            .let { password ->
                val validationResult: NewPasswordResult =
                    passwordValidationUseCase.validatePassword(password)
                val isInvalid = validationResult != NewPasswordResult.NewPasswordValid
                if (isInvalid) {
                    foundErrors = true
                }

                currentPasswordValidation.value = validationResult
            }

        newPassword.value
            .let { password ->
                val errors = passwordValidationUseCase.getErrors(password)
                // Whole-list equality: an empty list, or PasswordRuleSatisfied alongside any
                // violation, also counts as invalid.
                val isInvalid = errors != listOf(PasswordRuleViolation.PasswordRuleSatisfied)

                if (isInvalid) {
                    foundErrors = true
                }

                newPasswordErrors.value = errors
            }

        // Captured here because the block below checks the confirmation against the new password.
        val newPassword = newPassword.value
        confirmPassword.value
            .let { password ->
                val validationResult: ConfirmPasswordResult =
                    passwordValidationUseCase.validatePasswordChange(newPassword, password)
                val isInvalid = validationResult != ConfirmPasswordResult.ConfirmPasswordMatch
                if (isInvalid) {
                    foundErrors = true
                }

                confirmPasswordValidation.value = validationResult
            }

        return if (foundErrors) {
            ChangePasswordState.Invalid.InvalidFields
        } else {
            null
        }
    }

    /**
     * Moves the screen to Completed, the same state a finished submission ends in.
     */
    fun leaveIdle() {
        uiState.value = ChangePasswordState.Completed
    }

    fun setCurrentPassword(currentPassword: String) {
        this.currentPassword.value = currentPassword
    }

    fun setNewPassword(password: String) {
        this.newPassword.value = password
    }

    fun setConfirmPassword(password: String) {
        this.confirmPassword.value = password
    }

    fun submit() {
        // Connectivity is checked before validation, so an offline submit publishes no field
        // errors; the UI gets Completed plus a NoConnection event.
        val connectionState = connectivity.currentState()
        if (connectionState == ConnectivityState.Lost) {
            uiState.value = ChangePasswordState.Completed
            navigationEvents.setConsumableValue(ChangePasswordEvent.NoConnection)
            return
        }
        val invalidState: ChangePasswordState.Invalid.InvalidFields? = validateForm()

        if (invalidState != null) {
            uiState.value = invalidState
            return
        }

        // Set before launching so the UI can show progress while the request is pending.
        uiState.value = ChangePasswordState.Submitting

        viewModelScope.launch {
            // Every outcome yields Completed; they differ only in side effects: success tracks the
            // analytics event and sends PasswordChanged, a bad request marks the current-password
            // field as NewPasswordPending, and a generic failure sends ChangeFailed.
            val state =
                when (changePasswordUseCase.changePassword(
                    ChangePasswordCredentials(
                        password = currentPassword.value,
                        newPassword = newPassword.value,
                    ),
                )) {
                    PasswordUpdateState.SuccessState -> {
                        analyticsEventsTracker.trackEvent(ga4EventProvider.changePasswordEvent())
                        navigationEvents.setConsumableValue(ChangePasswordEvent.PasswordChanged)
                        ChangePasswordState.Completed
                    }

                    PasswordUpdateState.FailureState.BadRequestState -> {
                        currentPasswordValidation.value =
                            NewPasswordResult.NewPasswordPending
                        ChangePasswordState.Completed
                    }

                    PasswordUpdateState.FailureState.GenericFailureState -> {
                        navigationEvents.setConsumableValue(ChangePasswordEvent.ChangeFailed)
                        ChangePasswordState.Completed
                    }
                }
            // Assigned after the side effects, so events and field results are already updated
            // when Completed arrives.
            uiState.value = state
        }
    }

    companion object
}
