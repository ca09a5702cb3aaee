package com.jalderex.jobs.feature.main.deeplink.domain

import kotlinx.coroutines.channels.ReceiveChannel

interface DeepLinkRepository {
    val deepLinks: ReceiveChannel<DeepLinkResolution.Success>

    /**
     * Synchronous submit with no result; links are read back through deepLinks.
     */
    fun submitLink(link: String?)
}
