/*
 * Receives AppsFlyer attribution callbacks and only writes them to Timber at debug level: a header
 * line and then one line per key and value of the received map, or the error text when a request
 * fails.
 */
package com.jalderex.jobs.components.thirdparty

import com.appsflyer.AppsFlyerConversionListener
import timber.log.Timber

class AppsFlyerListener : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
        Timber.d("Appsflyer onConversionDataSuccess")
        // Each entry becomes its own Timber call, so planted trees receive separate messages.
        conversionData.forEach { Timber.d("${it.key}: ${it.value}") }
    }

    override fun onConversionDataFail(errDesc: String?) { Timber.d("Appsflyer failed to get conversion data $errDesc") }

    override fun onAppOpenAttribution(conversionData: MutableMap<String, String>) {
        Timber.d("Appsflyer onAppOpenAttribution")
        conversionData.forEach { Timber.d("${it.key}: ${it.value}") }
    }

    override fun onAttributionFailure(errDesc: String?) { Timber.d("Appsflyer failed to get conversion data $errDesc") }
}
