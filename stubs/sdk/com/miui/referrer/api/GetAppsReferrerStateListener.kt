package com.miui.referrer.api

/** Callbacks of GetAppsReferrerClient.startConnection (stand-in, see GetAppsReferrerClient). */
interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}
