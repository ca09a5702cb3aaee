/*
 * Reports whether notifications on a given channel can reach the user, checking the app-wide
 * switch first and only then the channel itself.
 */
package com.jalderex.jobs.utils.notifications

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import timber.log.Timber

internal class AndroidNotificationChecker(
    private val context: Context
) : NotificationChecker {
    override fun checkStatus(channelId: String): NotificationStatus {
        val manager = NotificationManagerCompat.from(context)

        // An app-level block wins over any channel state, so ChannelMissing or ChannelBlocked is
        // only reported while app notifications are on.
        return if (manager.areNotificationsEnabled()) {
            resolveChannelStatus(manager, channelId)
        } else {
            NotificationStatus.Blocked.AppBlocked
        }
    }

    /**
     * IMPORTANCE_NONE means the channel is switched off, and any other importance counts as
     * enabled; a channel id with no channel is logged as an error and reported as ChannelMissing.
     */
    fun resolveChannelStatus(
        manager: NotificationManagerCompat,
        channelId: String
    ): NotificationStatus = manager.getNotificationChannel(channelId)?.let { channel ->
        if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
            NotificationStatus.Blocked.ChannelBlocked
        } else {
            NotificationStatus.Enabled
        }
    } ?: run {
        Timber.e(IllegalArgumentException("AndroidPushNotificationChecker: channel with id $channelId doesn't exist"))
        NotificationStatus.ChannelMissing
    }
}
