package com.jalderex.jobs.feature.settings.notifications

/**
 * PushDisabled hides the whole push section including its alert; PushEnabled carries switch value and
 * alert.
 */
sealed class PushState {
    data class PushEnabled(val newJobsPush: Boolean, val showPushNotificationsOffAlert: PushAlertState) : PushState()
    object PushDisabled : PushState()
}
