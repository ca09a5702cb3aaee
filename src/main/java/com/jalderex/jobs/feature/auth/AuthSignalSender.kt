/*
 * Sends a signal with no payload from a suspending call.
 */
package com.jalderex.jobs.feature.auth

interface AuthSignalSender {
    suspend fun sendSignal()
}
