/*
 * Suspending send of one registration event to the bus.
 */
package com.jalderex.jobs.feature.registration.eventbus

interface EventSender {
    suspend fun send(event: RegistrationEvent)
}
