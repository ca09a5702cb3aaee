/*
 * Holds the change-email form as read-only StateFlows: the typed email and password, a validation
 * result for each, a screen state and a one-shot effect. Edits come in through onEmailChanged and
 * onPasswordChanged, which also reset that field's validation and set the state to Done. submit
 * checks connectivity first and then validates both fields. Only if both pass does it set Loading
 * and send a ChangeEmailRequest from a viewModelScope coroutine. The repository's SaveStatus is
 * then mapped to a field validation value or an effect, and the state ends at Done in every
 * branch.
 */
package com.jalderex.jobs.feature.settings.account.changeemail

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.feature.profile.userprofile.SaveStatus
import com.jalderex.jobs.feature.settings.account.changeemail.api.ChangeEmailRequest
import com.jalderex.jobs.feature.settings.account.validation.AccountValidator
import com.jalderex.jobs.feature.settings.account.validation.NewPasswordResult
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ChangeEmailViewModel(
    private val emailValidationUseCase: ChangeEmailValidator,
    private val passwordValidationUseCase: AccountValidator,
    private val changeEmailUseCase: ChangeEmailRepository,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker,
    private val connectivity: ConnectivityChecker,
) : BaseViewModel() {

    private val emailMutable = MutableStateFlow("")
    val email: StateFlow<String> = emailMutable

    private val emailValidationMutable =
        MutableStateFlow<EmailValidationResult>(EmailValidationResult.Valid)
    val emailValidation: StateFlow<EmailValidationResult> = emailValidationMutable

    private val passwordMutable = MutableStateFlow("")
    val password: StateFlow<String> = passwordMutable

    private val passwordValidationMutable =
        MutableStateFlow<NewPasswordResult>(NewPasswordResult.NewPasswordValid)
    val passwordValidation: StateFlow<NewPasswordResult> = passwordValidationMutable

    /**
     * Starts with null content, so collectors must skip a null effect; each setConsumableValue
     * replaces the previous event.
     */
    private val effectMutable = MutableStateFlow<ConsumableEvent<Effect?>>(ConsumableEvent(null))
    val effectFlow: StateFlow<ConsumableEvent<Effect?>> = effectMutable

    /**
     * Idle is only the initial value; no shown method sets it again.
     */
    private val stateMutable = MutableStateFlow<ChangeEmailState>(ChangeEmailState.Idle)
    val state: StateFlow<ChangeEmailState> = stateMutable

    sealed class ChangeEmailState {
        object Idle : ChangeEmailState()
        object Loading : ChangeEmailState()
        object Done : ChangeEmailState()

        sealed class ValidationError : ChangeEmailState() {
            object ValidationFailed : ValidationError()
        }
    }

    sealed class Effect {
        data class EmailSuccessfullyUpdated(val newEmail: String) : Effect()
        object ShowUnexpectedError : Effect()
        object ShowEmailInUse : Effect()
        object ShowOffline : Effect()
    }

    // Publishes both validation results; returns null when both inputs are valid.
    fun validateInputs(): ChangeEmailState.ValidationError.ValidationFailed? {
        val emailValidationResult = emailValidationUseCase.validateEmail(emailMutable.value)
        // Anything other than Valid counts as a failure, so both Empty and Invalid block the
        // submit.
        val emailInvalid = emailValidationResult != EmailValidationResult.Valid

        // Published before the password is checked, so both fields show their errors at once
        // rather than only the first one that fails.
        emailValidationMutable.value = emailValidationResult

        val passwordValidationResult = passwordValidationUseCase.validatePassword(passwordMutable.value)
        val passwordInvalid = passwordValidationResult != NewPasswordResult.NewPasswordValid

        passwordValidationMutable.value = passwordValidationResult

        return when {
            emailInvalid || passwordInvalid -> ChangeEmailState.ValidationError.ValidationFailed
            else -> null
        }
    }

    fun leaveIdle() {
        stateMutable.value = ChangeEmailState.Done
    }

    fun submit() {
        // Connectivity is checked before validation, so when offline no field errors appear and
        // only ShowOffline is emitted.
        if (connectivity.currentState() == ConnectivityState.Lost) {
            stateMutable.value = ChangeEmailState.Done
            effectMutable.setConsumableValue(Effect.ShowOffline)
            return
        }
        val validationError = validateInputs()
        if (validationError != null) {
            // Returns without a request; the field errors were already published by
            // validateInputs.
            stateMutable.value = validationError
            return
        }

        // Set synchronously before launch, so observers see Loading before the network call
        // starts.
        stateMutable.value = ChangeEmailState.Loading

        viewModelScope.launch {
            // Reads email and password when the coroutine runs, not when submit was called.
            val request = ChangeEmailRequest(
                email = emailMutable.value,
                password = passwordMutable.value,
            )
            val saveStatus = changeEmailUseCase.changeEmail(request)

            // The when is used as an expression, so it must cover every SaveStatus case; each
            // branch ends in Done, which leaves Loading whatever the outcome.
            stateMutable.value = when (saveStatus) {
                SaveStatus.Done -> {
                    // The analytics event is tracked only on the Done outcome.
                    analyticsEventsTracker.trackEvent(ga4EventProvider.changeEmailEvent())
                    // Carries request.email, the address that was actually sent, even if the field
                    // changes afterwards.
                    effectMutable.setConsumableValue(Effect.EmailSuccessfullyUpdated(request.email))
                    ChangeEmailState.Done
                }

                SaveStatus.SavePending.Loading -> {
                    // Shown on the email field and cleared by the next email edit through
                    // clearEmailValidation.
                    emailValidationMutable.value = EmailValidationResult.Checking
                    ChangeEmailState.Done
                }

                SaveStatus.SavePending.Saving -> {
                    effectMutable.setConsumableValue(Effect.ShowUnexpectedError)
                    ChangeEmailState.Done
                }

                SaveStatus.SavePending.Error -> {
                    effectMutable.setConsumableValue(Effect.ShowEmailInUse)
                    ChangeEmailState.Done
                }

                SaveStatus.SavePending.Failed -> {
                    // Shown on the password field and cleared by the next password edit through
                    // clearPasswordValidation.
                    passwordValidationMutable.value =
                        NewPasswordResult.NewPasswordPending
                    ChangeEmailState.Done
                }
            }
        }
    }

    /**
     * Also runs on every email edit, so a shown error lasts only until the user types again.
     */
    fun clearEmailValidation() {
        emailValidationMutable.value = EmailValidationResult.Valid
        stateMutable.value = ChangeEmailState.Done
    }

    fun clearPasswordValidation() {
        passwordValidationMutable.value = NewPasswordResult.NewPasswordValid
        stateMutable.value = ChangeEmailState.Done
    }

    /**
     * Any change drops the earlier email error; it can come back only on the next submit.
     */
    fun onEmailChanged(email: String) {
        emailMutable.value = email
        clearEmailValidation()
    }

    fun onPasswordChanged(password: String) {
        passwordMutable.value = password
        clearPasswordValidation()
    }
}
