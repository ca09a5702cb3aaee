package com.jalderex.jobs.feature.settings.account

/**
 * One-shot screen actions, posted through the events flow of AccountSettingsViewModel.
 * NavigateToSignIn shows the no-internet message and NavigateToHome the something-went-wrong one.
 */
sealed class AccountSettingsEvent {
    object NavigateToSignIn : AccountSettingsEvent()
    object ShowDeleteAccountDialog : AccountSettingsEvent()
    object NavigateToHome : AccountSettingsEvent()
}
