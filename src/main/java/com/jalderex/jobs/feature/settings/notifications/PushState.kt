package com.jalderex.jobs.feature.settings.notifications

/**
 * PushDisabled hides the whole push section including its alert; Ready carries switch value and
 * alert.
 */
sealed class PushState {
    data class Ready(val newJobsPush: Boolean, val showPushNotificationsOffAlert: PushAlertState) : PushState()
    object PushDisabled : PushState()
}
