/*
 * Supplies the AppsFlyer device UID from the SDK, empty when it returns null, and the dev key from
 * a string resource.
 */
package com.jalderex.jobs.components.analytics.events.appsflyer

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.jalderex.jobs.R

class AppsFlyerIdentityProvider(
    private val context: Context,
    private val appsFlyer: AppsFlyerLib
) : AppsFlyerIds {
    override fun getAppsFlyerId(): String = appsFlyer.getAppsFlyerUID(context).orEmpty()

    override fun getAppsFlyerDevKey(): String = context.getString(R.string.appsflyerKey)
}
