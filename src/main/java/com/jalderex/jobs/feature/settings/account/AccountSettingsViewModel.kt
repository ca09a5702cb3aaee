/*
 * Drives the account settings screen through one State flow and one flow of consumable one-shot
 * events. Signing in or out toggles the delete button's visibility. A confirmed delete sets the
 * loading state, calls the repository, and maps its result to an event. The sign-in observation
 * starts only on the first getAuthStateFlow call.
 */
package com.jalderex.jobs.feature.settings.account

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.ui.dialog.TwoOptionsDialogResult
import com.jalderex.jobs.feature.auth.AuthSignInSource
import com.jalderex.jobs.feature.auth.AuthState
import com.jalderex.jobs.feature.settings.account.deleteaccount.DeleteAccountRepository
import com.jalderex.jobs.feature.settings.account.deleteaccount.DeleteAccountResult
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AccountSettingsViewModel(
    private val deleteAccountUseCase: DeleteAccountRepository,
    private val authenticationUseCase: AuthSignInSource,
    private val analyticsEventsTracker: AnalyticsEventHandler
) : BaseViewModel() {

    /**
     * Every write goes through copy, so changing one field keeps the other; setting Loading while
     * the button is Visible leaves it Visible.
     */
    private val mutableState = MutableStateFlow(State())

    // Sign-in observation starts the first time the state flow is requested.
    private val authStateLazy by lazy {
        // The lazy block runs once, so repeated getAuthStateFlow calls share this read-only view
        // and launch only one collector.
        observeAuthState()
        mutableState.asStateFlow()
    }

    /**
     * As a StateFlow it keeps only the latest event and hands it to each new collector; it starts
     * with an event holding null.
     */
    private val events = MutableStateFlow(ConsumableEvent<AccountSettingsEvent?>(null))
    private val eventsFlow = events.asStateFlow()

    fun deleteAccount() {
        viewModelScope.launch {
            // Loading is set before the suspending call, and every result branch below resets it
            // to Idle.
            mutableState.value = mutableState.value.copy(loadingModalState = LoadingModalState.Loading)
            when (deleteAccountUseCase.deleteAccount()) {
                DeleteAccountResult.DeleteAccountSuccess -> {
                    analyticsEventsTracker.trackEvent(DeleteAccountAnalytics.INSTANCE.deleteAccountEvent())
                    mutableState.value = mutableState.value.copy(loadingModalState = LoadingModalState.Idle)
                }
                // A network failure maps to NavigateToSignIn and a server failure to
                // NavigateToHome; success posts no event and only records the analytics event.
                DeleteAccountResult.DeleteAccountFailure.NetworkFailure -> {
                    mutableState.value = mutableState.value.copy(loadingModalState = LoadingModalState.Idle)
                    events.setConsumableValue(AccountSettingsEvent.NavigateToSignIn)
                }
                DeleteAccountResult.DeleteAccountFailure.ServerFailure -> {
                    mutableState.value = mutableState.value.copy(loadingModalState = LoadingModalState.Idle)
                    events.setConsumableValue(AccountSettingsEvent.NavigateToHome)
                }
            }
        }
    }

    fun getEvents(): Flow<ConsumableEvent<AccountSettingsEvent?>> {
        return eventsFlow
    }

    fun getAuthStateFlow(): Flow<State> = authStateLazy

    private fun observeAuthState() {
        viewModelScope.launch {
            // Collection runs in viewModelScope, so it stops when the view model is cleared.
            authenticationUseCase.observeSignInEvents().collect {
                val visibility = when (it) {
                    AuthState.SIGNED_IN -> DeleteButtonVisibility.Visible
                    AuthState.SIGNED_OUT -> DeleteButtonVisibility.Hidden
                }

                mutableState.value = mutableState.value.copy(deleteButtonVisibilityState = visibility)
            }
        }
    }

    fun showDeleteAccountConfirmation() {
        events.setConsumableValue(AccountSettingsEvent.ShowDeleteAccountDialog)
    }

    fun onConfirmationResult(modalResult: TwoOptionsDialogResult) {
        when (modalResult) {
            TwoOptionsDialogResult.OnNegativeButtonClicked -> Unit
            // A negative click changes nothing; each positive click starts a separate
            // deleteAccount coroutine.
            TwoOptionsDialogResult.OnPositiveButtonClicked -> {
                deleteAccount()
            }
        }
    }
}
