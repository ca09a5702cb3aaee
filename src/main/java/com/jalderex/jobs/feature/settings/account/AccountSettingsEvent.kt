package com.jalderex.jobs.feature.settings.account

/**
 * One-shot screen actions, posted through the events flow of AccountSettingsViewModel.
 */
sealed class AccountSettingsEvent {
    object NavigateToSignIn : AccountSettingsEvent()
    object ShowDeleteAccountDialog : AccountSettingsEvent()
    object NavigateToHome : AccountSettingsEvent()
}
