package com.jalderex.jobs.feature.settings.notifications

/**
 * Each object maps to exactly one action in NotificationsFragment's event handler.
 */
sealed class NotificationsEvent {
    object Back : NotificationsEvent()
    object ShowSnackbar : NotificationsEvent()
    object ShowErrorSnackbar : NotificationsEvent()
    object NavigateToProfile : NotificationsEvent()
    object NavigateToHelp : NotificationsEvent()
}
