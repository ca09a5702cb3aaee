/*
 * Starts the AppsFlyer singleton with the Braze device id attached as extra data, a branded
 * OneLink domain and a logging listener, and returns that same singleton.
 */
package com.jalderex.jobs.components.thirdparty

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.braze.Braze
import com.jalderex.jobs.R

class AppsFlyerInitializer(
    private val context: Application,
    private val braze: Braze
) {
    fun initAppsFlyer(): AppsFlyerLib = AppsFlyerLib.getInstance().also { instance ->
        instance.setAdditionalData(
            hashMapOf<String, Any>("brazeCustomerId" to braze.deviceId),
        )

        instance.setOneLinkCustomDomain(context.getString(R.string.deeplink_host_branded))

        // The extra data and domain are set before init and start, so the first reported session
        // already carries them.
        instance.init(
            context.getString(R.string.appsflyerKey),
            AppsFlyerListener(),
            context.applicationContext
        )

        instance.start(context)
    }
}
