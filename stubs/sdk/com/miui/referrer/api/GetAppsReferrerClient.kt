package com.miui.referrer.api

import android.content.Context

/**
 * Stand-in for Xiaomi's GetApps install-referrer client (not served by Maven Central), which the
 * AppsFlyer SDK loads at init. This host has no GetApps store: the connection never becomes ready.
 */
class GetAppsReferrerClient private constructor() {

    fun startConnection(listener: GetAppsReferrerStateListener) {}

    fun isReady(): Boolean = false

    fun endConnection() {}

    fun getInstallReferrer(): GetAppsReferrerDetails = throw IllegalStateException("GetApps referrer service is not connected")

    class Builder(private val context: Context) {
        fun build(): GetAppsReferrerClient = GetAppsReferrerClient()
    }

    companion object {
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}
