/*
 * Either Loading, or Ready, which carries the push, email and loading-modal states together.
 */
package com.jalderex.jobs.feature.settings.notifications

sealed class NotificationsViewState {
    object Loading : NotificationsViewState()
    data class Ready(
        val pushNotificationsState: PushState,
        val emailNotificationsState: EmailNotificationsState,
        val loadingModalState: ToggleState,
    ) : NotificationsViewState()
}
