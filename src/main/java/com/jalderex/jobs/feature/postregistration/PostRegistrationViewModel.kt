/*
 * Drives the form shown after sign-up where the user confirms a first and last name, keeping it in
 * a StateEventHolder that exposes a StateFlow of State and a Flow of one-shot ViewModelAction
 * events. Typing updates a name and re-validates it against its previous value. submitWhenOnline
 * checks connectivity, validates both names, then calls the registration processor with trimmed
 * names and the stored tokens. On success it shows the completed modal, waits, closes the screen
 * and reports to the auth event sink; on failure it clears progress and emits an error event. Back
 * and close first ask for discard confirmation, answered through onDialogResult.
 */
package com.jalderex.jobs.feature.postregistration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.archkit.viewmodel.StateEventHolder
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogResult
import com.jalderex.jobs.feature.auth.AuthAnalytics
import com.jalderex.jobs.feature.main.auth.presentation.AuthEventSink
import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.profile.NameValidationResult
import com.jalderex.jobs.feature.profile.ProfileRequestFactory
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * PostRegistrationStore is delegated to marketingPreferences, so its members are callable on this
 * ViewModel without forwarding code.
 */
@Suppress("TooManyFunctions")
class PostRegistrationViewModel(
    private val postRegistrationData: PostRegistrationData,
    private val userCameToAuthFrom: UserCameToAuthFrom,
    private val postRegistrationUseCase: PostRegistrationProcessor,
    private val connectivity: ConnectivityChecker,
    private val completedModalDelayMillis: Long,
    private val firstLastNameUseCase: ProfileRequestFactory,
    private val marketingPreferences: PostRegistrationStore,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val postRegistrationResultEmitter: AuthEventSink,
) : ViewModel(), PostRegistrationStore by marketingPreferences {

    /**
     * Null name suggestions become empty strings, so State never holds null names.
     */
    private val stateStore = StateEventHolder<State, ViewModelAction>(
        initialState = State(
            firstName = postRegistrationData.firstNameSuggestion.orEmpty(),
            lastName = postRegistrationData.lastNameSuggestion.orEmpty(),
        )
    )

    /**
     * One-shot actions for the screen, separate from the persistent State.
     */
    val events: Flow<ViewModelAction> = stateStore.events
    val state: State
        get() = stateStore.getCurrentState()
    val stateFlow: StateFlow<State>
        get() = stateStore.state

    /**
     * Validations default to Valid and both flags to false, so a fresh form shows no errors,
     * spinner or modal.
     */
    data class State(
        val firstName: String,
        val lastName: String,
        val firstNameValidation: NameValidationResult = NameValidationResult.Valid,
        val lastNameValidation: NameValidationResult = NameValidationResult.Valid,
        val isProgress: Boolean = false,
        val isCompletedModal: Boolean = false,
    )

    sealed class ViewModelAction {
        data object GoBack : ViewModelAction()
        data object ExpandDrawer : ViewModelAction()
        data object ShowDiscardModal : ViewModelAction()

        sealed class ErrorAction : ViewModelAction() {
            data object UserOffline : ErrorAction()
            data object OtherError : ErrorAction()
        }
    }

    /**
     * Reads both names from the current state, writes both results into state so the UI can show
     * errors, and returns true only if neither is invalid.
     */
    private fun validateNames(): Boolean {
        val firstNameValidation = firstLastNameUseCase.validateFirstName(state.firstName)
        val lastNameValidation = firstLastNameUseCase.validateLastName(state.lastName)

        viewModelScope.updateState {
            it.copy(
                firstNameValidation = firstNameValidation,
                lastNameValidation = lastNameValidation
            )
        }

        return !isInvalidValidation(firstNameValidation) && !isInvalidValidation(lastNameValidation)
    }

    /**
     * Unchanged and Valid both pass; any other NameValidationResult blocks submission.
     */
    private fun isInvalidValidation(validation: NameValidationResult) =
        validation != NameValidationResult.Unchanged && validation != NameValidationResult.Valid

    fun onBackPressed() = run { viewModelScope.emitEvent(ViewModelAction.ShowDiscardModal) }

    fun onCloseClicked() = run { viewModelScope.emitEvent(ViewModelAction.ShowDiscardModal) }

    /**
     * Inside launch, emitEvent runs on the launched coroutine's scope, not on viewModelScope
     * directly.
     */
    fun onDialogResult(result: TwoOptionsDialogResult) {
        viewModelScope.launch {
            when (result) {
                TwoOptionsDialogResult.OnNegativeButtonClicked ->
                    emitEvent(ViewModelAction.ExpandDrawer)

                TwoOptionsDialogResult.OnPositiveButtonClicked -> {
                    // The discard path reports a plain Proceed, with no origin, before closing the
                    // screen.
                    postRegistrationResultEmitter.emit(AuthFlow.Proceed)
                    emitEvent(ViewModelAction.GoBack)
                }
            }
        }
    }

    /**
     * Only ConnectivityState.Available proceeds; any other state emits UserOffline without
     * validating. Invalid names emit no event and leave the errors in state.
     */
    fun submitWhenOnline() = viewModelScope.launch {
        val connectivityState = connectivity.currentState()

        if (connectivityState == ConnectivityState.Available) {
            val valid = validateNames()

            if (valid) performRegistration()
        } else {
            viewModelScope.emitEvent(ViewModelAction.ErrorAction.UserOffline)
        }
    }

    /**
     * isProgress is set before the processor call and cleared on both result branches.
     */
    private suspend fun performRegistration() {
        viewModelScope.updateState { it.copy(isProgress = true) }
        // Names are trimmed only here: a field holding "  Ana " is sent as "Ana", while State
        // keeps the untrimmed text.
        val registrationResult = postRegistrationUseCase.process(
            UserRegistrationData(
                firstName = state.firstName.trim(),
                lastName = state.lastName.trim(),
                accessToken = postRegistrationData.token.accessToken,
                refreshToken = postRegistrationData.token.refreshToken
            )
        )

        when (registrationResult) {
            is PostRegistrationResult.Success -> {
                // submit() runs before the sign-up analytics event is tracked.
                submit()
                analyticsEventsTracker.trackEvent(AuthAnalytics.signUpEvent(postRegistrationData.signUpMethod))

                viewModelScope.updateState {
                    it.copy(
                        isProgress = false,
                        isCompletedModal = true
                    )
                }

                // Keeps the completed modal on screen for completedModalDelayMillis before leaving.
                delay(completedModalDelayMillis)

                // GoBack closes this screen before the outcome carrying userCameToAuthFrom is
                // emitted: a drawer the outcome opens (desired salary) would otherwise be the one
                // GoBack closes, leaving this form and its completed modal on screen.
                viewModelScope.emitEvent(ViewModelAction.GoBack)
                // Unlike the discard path, this outcome carries userCameToAuthFrom.
                postRegistrationResultEmitter.emit(AuthFlow.ProceedFrom(userCameToAuthFrom))
            }

            is PostRegistrationResult.Failure -> {
                // Failure clears the spinner and leaves the names in state, so the user can retry.
                viewModelScope.updateState { it.copy(isProgress = false) }
                viewModelScope.emitEvent(ViewModelAction.ErrorAction.OtherError)
            }
        }
    }

    /**
     * Routes state changes through stateStore with the caller's scope, which is why callers write
     * viewModelScope.updateState.
     */
    fun CoroutineScope.updateState(action: (State) -> State) {
        stateStore.updateState(this, action)
    }

    fun CoroutineScope.emitEvent(event: ViewModelAction) {
        stateStore.sendEvent(this, event)
    }

    /**
     * The change is judged against the old value: with "Ann" stored and "Anna" typed,
     * validateFirstNameChange receives ("Anna", "Ann"), because state still holds the previous
     * name when the lambda builds the copy.
     */
    fun onFirstNameChanged(updatedFirstName: String) =
        viewModelScope.updateState {
            it.copy(
                firstName = updatedFirstName,
                firstNameValidation = firstLastNameUseCase.validateFirstNameChange(
                    updatedFirstName,
                    state.firstName,
                )
            )
        }

    /**
     * Mirrors onFirstNameChanged: it passes the new last name and the stored one to
     * validateLastNameChange.
     */
    fun onLastNameChanged(updatedLastName: String) =
        viewModelScope.updateState {
            it.copy(
                lastName = updatedLastName,
                lastNameValidation = firstLastNameUseCase.validateLastNameChange(
                    updatedLastName,
                    state.lastName,
                )
            )
        }
}
