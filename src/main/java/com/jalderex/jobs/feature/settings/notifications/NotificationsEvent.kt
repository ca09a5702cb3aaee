package com.jalderex.jobs.feature.settings.notifications

/**
 * Each object maps to exactly one action in NotificationsFragment's event handler: ShowSnackbar
 * shows the no-internet message, NavigateToProfile opens job alerts and NavigateToHelp the empty
 * job alerts screen.
 */
sealed class NotificationsEvent {
    object Back : NotificationsEvent()
    object ShowSnackbar : NotificationsEvent()
    object ShowErrorSnackbar : NotificationsEvent()
    object NavigateToProfile : NotificationsEvent()
    object NavigateToHelp : NotificationsEvent()
}
