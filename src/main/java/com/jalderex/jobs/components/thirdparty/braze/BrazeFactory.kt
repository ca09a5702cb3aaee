/*
 * Builds the Braze configuration from string resources, applies it and returns the Braze instance
 * for the application. Firebase push token registration and automatic push deep-link handling are
 * switched on, and verbose SDK logging is enabled in mock mode.
 */
package com.jalderex.jobs.components.thirdparty.braze

import android.app.Application
import android.util.Log
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger
import com.jalderex.jobs.R
import com.jalderex.jobs.feature.dev.DevFlags

class BrazeFactory(private val context: Application) {
    fun createBraze(): Braze {
        with(context) {
            // The small notification icon is passed by its resource entry name, not its numeric
            // id.
            val brazeConfig: BrazeConfig = BrazeConfig.Builder()
                .setApiKey(getString(R.string.braze_api_key))
                .setCustomEndpoint(getString(R.string.braze_custom_endpoint))
                .setIsFirebaseMessagingServiceOnNewTokenRegistrationEnabled(true)
                .setIsFirebaseCloudMessagingRegistrationEnabled(true)
                .setFirebaseCloudMessagingSenderIdKey(getString(R.string.firebaseSenderId))
                .setHandlePushDeepLinksAutomatically(true)
                .setPushDeepLinkBackStackActivityEnabled(false)
                .setSmallNotificationIcon(resources.getResourceEntryName(R.drawable.ic_push_small_icon))
                .build()

            // configure runs before getInstance so the returned instance uses this configuration;
            // the lifecycle listener lets Braze follow the app's activities.
            Braze.configure(this, brazeConfig)
            registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())

            if (DevFlags.isMockEnabled()) {
                BrazeLogger.logLevel = Log.VERBOSE
            }
            return Braze.getInstance(context)
        }
    }
}
