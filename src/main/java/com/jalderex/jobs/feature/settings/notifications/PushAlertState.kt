/*
 * Selects which push alert message shows, or hides the alert.
 */
package com.jalderex.jobs.feature.settings.notifications

sealed class PushAlertState {
    object NewJobsMessage : PushAlertState()

    object TurnOnMessage : PushAlertState()

    object PushAlertHidden : PushAlertState()
}
