package com.jalderex.jobs.feature.jobs.result.ui.list

sealed class ConnectivityState {
    object Online : ConnectivityState()
    /**
     * By default it can go online and the offline message has not been shown.
     */
    data class Offline(
        val canGoOnline: Boolean = true,
        val offlineMessageAlreadyShown: Boolean = false,
    ) : ConnectivityState() // TODO can it be sealed class ?????
}
