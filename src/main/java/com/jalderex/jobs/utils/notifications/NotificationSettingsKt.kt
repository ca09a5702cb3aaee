/*
 * Opens the system notification settings screen for this app, or for one channel when an id is
 * given.
 */
package com.jalderex.jobs.utils.notifications

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment

internal fun Fragment.openNotificationSettings(channelId: String?) {
    // Does nothing when the fragment is not attached to an activity.
    activity?.let { activity ->
        val intent = Intent()
        if (channelId != null) {
            intent.action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
        } else {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
        }

        // The package extra is added in both branches so either settings screen knows which app to
        // show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)

        activity.startActivity(intent)
    }
}
