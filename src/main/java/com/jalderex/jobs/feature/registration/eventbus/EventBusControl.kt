package com.jalderex.jobs.feature.registration.eventbus

/**
 * A journey step that takes registration events while started.
 */
interface EventBusControl {
    fun start()

    suspend fun handleEvent(event: RegistrationEvent)

    fun stop()
}
