package com.jalderex.jobs.components.network.switchable

interface SwitchableService {
    /**
     * Reads the switch state as a coroutine call.
     */
    suspend fun getSwitchState(): Boolean
}
