/*
 * Backs a settings screen. It runs sign-out and a privacy settings request in viewModelScope and
 * reports one-shot errors to the screen through errorFlow. signOutWhenOnline checks connectivity
 * before calling signOut, and openPrivacySettings passes through a throttled task.
 */
package com.jalderex.jobs.feature.settings

import androidx.lifecycle.viewModelScope
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.throttling.SuspendingThrottledTask
import com.jalderex.jobs.components.throttling.throttleLeading
import com.jalderex.jobs.feature.auth.AuthResult
import com.jalderex.jobs.feature.auth.UserProfileFetcher
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.extensions.ConsumableEvent
import com.jalderex.jobs.utils.extensions.setConsumableValue
import com.jalderex.jobs.utils.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class SettingsViewModel(
    private val signOutUseCase: UserProfileFetcher,
    private val connectivity: ConnectivityChecker,
    private val openPrivacySettingsUseCase: SettingsSyncer,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker,
) : BaseViewModel() {
    /**
     * Starts with an empty ConsumableEvent(null). A state flow keeps only the latest value, so a
     * new error replaces one the screen has not yet consumed.
     */
    private val _errorState = MutableStateFlow<ConsumableEvent<SettingsError?>>(ConsumableEvent(null))
    val errorFlow: Flow<ConsumableEvent<SettingsError?>> = _errorState.asStateFlow()

    // Failures of the privacy settings request are reported through errorFlow.
    private val throttledAction: SuspendingThrottledTask =
        viewModelScope.throttleLeading {
            // Accepted posts OfflineError, Rejected posts SomethingWentWrong, and Unknown posts
            // nothing.
            when (openPrivacySettingsUseCase.openPrivacySettings()) {
                PrivacyState.ConsentState.Accepted -> _errorState.setConsumableValue(SettingsError.OfflineError)
                PrivacyState.ConsentState.Rejected -> _errorState.setConsumableValue(SettingsError.SomethingWentWrong)
                PrivacyState.Unknown -> {
                }
            }
        }

    fun openPrivacySettings() {
        throttledAction.run()
    }

    fun signOut() {
        viewModelScope.launch {
            // Success tracks the event that ga4EventProvider builds. Failure is only logged, so
            // errorFlow receives nothing.
            when (val result = signOutUseCase.signOut()) {
                is AuthResult.SignedOut -> analyticsEventsTracker.trackEvent(ga4EventProvider.signOutEvent())
                is AuthResult.Failure -> Timber.w(result.e)
            }
        }
    }

    fun signOutWhenOnline() {
        // Connectivity is read once, at the time of the call. If it is Lost, nothing retries the
        // sign-out later.
        when (connectivity.currentState()) {
            ConnectivityState.Available -> signOut()
            ConnectivityState.Lost -> _errorState.setConsumableValue(SettingsError.OfflineError)
        }
    }

    sealed class SettingsError {
        data object OfflineError : SettingsError()

        data object SomethingWentWrong : SettingsError()
    }
}
