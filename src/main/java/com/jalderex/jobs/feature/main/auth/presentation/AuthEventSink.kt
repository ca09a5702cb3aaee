/*
 * The emitting side of the auth event bus. emit may suspend.
 */
package com.jalderex.jobs.feature.main.auth.presentation

import com.jalderex.jobs.feature.postregistration.AuthFlow

interface AuthEventSink {
    suspend fun emit(authFlow: AuthFlow)
}
