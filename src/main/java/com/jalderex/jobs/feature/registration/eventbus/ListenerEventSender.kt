/*
 * Suspending send of one CV event to listeners.
 */
package com.jalderex.jobs.feature.registration.eventbus

interface ListenerEventSender {
    suspend fun send(event: CvEvent)
}
