/*
 * Notification check outcomes; Blocked groups app-wide and per-channel blocks so callers can match
 * both.
 */
package com.jalderex.jobs.utils.notifications

sealed class NotificationStatus {

    object Enabled : NotificationStatus()

    object ChannelMissing : NotificationStatus()

    sealed class Blocked : NotificationStatus() {
        object AppBlocked : Blocked()
        object ChannelBlocked : Blocked()
    }
}
