package com.jalderex.jobs.utils.notifications

/**
 * Whether notifications of a channel reach the user.
 */
interface NotificationChecker {
    fun checkStatus(channelId: String): NotificationStatus
}
