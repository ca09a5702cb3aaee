/*
 * Applies the outcome of draft profile creation to the registration state. It always returns
 * loadingState to Idle. It records the job id only when the user came from an application journey.
 * Success marks the journey as initialized, and a failure logs an error and sets an event chosen
 * by the kind of failure.
 */
package com.jalderex.jobs.feature.registration.journey.presentation

import com.jalderex.jobs.feature.main.auth.presentation.model.UserCameToAuthFrom
import com.jalderex.jobs.feature.registration.journey.domain.usecases.DraftProfileResult
import com.jalderex.jobs.feature.registration.journey.presentation.state.LoadingState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationEvent
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationState
import com.jalderex.jobs.feature.registration.journey.presentation.state.RegistrationStateUpdate
import timber.log.Timber

internal class ApplyCreateDraftResult(
    private val userCameFrom: UserCameToAuthFrom,
    private val result: DraftProfileResult
) : (RegistrationStateUpdate, RegistrationState) -> Unit {
    override fun invoke(update: RegistrationStateUpdate, state: RegistrationState) {
        update.loadingState = LoadingState.Idle
        // Any source other than ApplicationJourney writes null here, which replaces any earlier
        // jobId.
        update.jobId = if (userCameFrom is UserCameToAuthFrom.ApplicationJourney) userCameFrom.jobId else null
        when (result) {
            is DraftProfileResult.RegistrationSuccess -> {
                update.isInitialized = true
            }

            is DraftProfileResult.RegistrationFailure -> {
                Timber.e(IllegalStateException("An error occurred during creation draft profile!"))
                // RetryableFailure maps to Submit and PermanentFailure to Confirm; the success
                // branch leaves the pending event as it was.
                val transition = when (result) {
                    DraftProfileResult.RegistrationFailure.RetryableFailure -> {
                        RegistrationEvent.Submit
                    }

                    DraftProfileResult.RegistrationFailure.PermanentFailure -> {
                        RegistrationEvent.Confirm
                    }
                }
                update.event = transition
            }
        }
    }
}
