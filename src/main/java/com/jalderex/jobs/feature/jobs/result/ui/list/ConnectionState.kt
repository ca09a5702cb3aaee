package com.jalderex.jobs.feature.jobs.result.ui.list

sealed class ConnectionState {
    object Connected : ConnectionState()

    /**
     * By default the error assumes the device is online and nothing was displayed yet.
     */
    data class ConnectionError(
        val isOnline: Boolean = true,
        val offlineWasAlreadyDisplayed: Boolean = false,
    ) : ConnectionState() // TODO can it be sealed class ?????
}
