/*
 * The observing side of the auth event bus, as a flow of AuthFlow events.
 */
package com.jalderex.jobs.feature.main.auth.presentation

import com.jalderex.jobs.feature.postregistration.AuthFlow
import kotlinx.coroutines.flow.Flow

interface AuthEventSource {
    fun observeEvents(): Flow<AuthFlow>
}
