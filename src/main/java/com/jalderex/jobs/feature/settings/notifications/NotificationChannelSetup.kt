/*
 * Registers two default-importance notification channels, one for job alerts and one for new jobs,
 * as soon as an instance is constructed. The init block calls createDefaultChannels, which builds
 * both channels from the held context and registers them together in one call.
 */
package com.jalderex.jobs.feature.settings.notifications

import android.app.NotificationChannel
import android.app.NotificationManager.IMPORTANCE_DEFAULT
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.jalderex.jobs.R

class NotificationChannelSetup(
    private val context:Context
) {

    /**
     * Construction alone registers the channels, so callers need no separate setup call.
     */
    init {
        createDefaultChannels()
    }

    fun createDefaultChannels() {
        createChannels(context)
    }

    /**
     * Takes its own context parameter, so it can register channels with a context other than the
     * held one.
     */
    fun createChannels(context: Context) {
        // Create an instance of NotificationManagerCompat
        val notificationManager = NotificationManagerCompat.from(context)

        val jobAlertChannel = createJobAlertChannel(context)
        val newJobsChannel = createNewJobsChannel(context)

        // Register channels with NotificationManagerCompat
        notificationManager.createNotificationChannels(listOf(jobAlertChannel, newJobsChannel))
    }

    fun createJobAlertChannel(context: Context): NotificationChannel {
        // Create the notification channel
        val channelId = "job_alert"
        // The name comes from string resources and follows the device locale, while the channel id
        // stays fixed.
        val channelName = context.getString(R.string.jobAlertsChannelName)
        val importance = IMPORTANCE_DEFAULT
        return NotificationChannel(channelId, channelName, importance)
    }

    fun createNewJobsChannel(context: Context): NotificationChannel {
        // Create the notification channel for new jobs
        val channelId = "new_jobs"
        val channelName = context.getString(R.string.newJobsChannelName)
        val importance = IMPORTANCE_DEFAULT
        return NotificationChannel(channelId, channelName, importance)
    }
}
