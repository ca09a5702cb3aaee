package com.jalderex.jobs.feature.main.deeplink.domain

interface PendingLinkFetcher {
    /**
     * Suspending fetch; true on the first use of the app on this device.
     */
    suspend fun isFirstUse(): Boolean
}
