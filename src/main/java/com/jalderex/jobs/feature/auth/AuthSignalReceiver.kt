/*
 * Lets a caller suspend until a signal arrives; the signal carries no payload.
 */
package com.jalderex.jobs.feature.auth

interface AuthSignalReceiver {
    suspend fun awaitSignal()
}
