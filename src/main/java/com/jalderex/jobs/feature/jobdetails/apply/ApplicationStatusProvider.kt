/*
 * Resolves which application state to show for a job and the current user. It first looks up the
 * user's right to work in the UK, then tests conditions in a fixed priority order where the first
 * match wins: started application, withdrawn, applied, expired, offline, ineligible, and finally
 * external versus internal apply.
 */
package com.jalderex.jobs.feature.jobdetails.apply

import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.profile.BooleanAnswer
import com.jalderex.jobs.feature.profile.availability.AvailabilityLoader
import com.jalderex.jobs.feature.profile.availability.AvailabilityState
import com.jalderex.jobs.feature.profile.userprofile.UserProfileResult
import com.jalderex.jobs.utils.extensions.currentDate
import kotlinx.coroutines.flow.first

class ApplicationStatusProvider(
    private val getUsersEligibilityToWorkUseCase: AvailabilityLoader,
) : JobApplyRecorder {

    override suspend fun resolveApplicationState(
        job: Job,
        applicationStarted: Boolean,
        isOnline: Boolean
    ): ApplicationState {
        // Eligibility is fetched on every call, even when an earlier branch returns without using
        // it.
        val availability = determineEligibility()

        return when {
            applicationStarted -> ApplicationState.ApplicationProcessStarted
            // This must precede the plain applied branch, since a withdrawn application also has
            // appliedOn set and would otherwise show as applied.
            job.appliedOn != null && job.jobState == JobStatus.WITHDRAWN -> {
                ApplicationState.Withdrawn(job.appliedOn!!, job.emailForApplications)
            }
            job.appliedOn != null -> {
                ApplicationState.AppliedOn(job.appliedOn!!, job.emailForApplications)
            }
            // A job without an expiry date never counts as ended; an expired job shows as Ended
            // even while offline, because expiry is checked before connectivity.
            job.expiryOn?.before(currentDate()) == true -> {
                ApplicationState.Ended
            }
            !isOnline -> ApplicationState.Offline
            (job.eligibleUkOnly && availability == BooleanAnswer.No) -> {
                // Only an explicit No blocks a UK-only job; Unspecified, as when signed out, falls
                // through to the apply branches.
                ApplicationState.NotEligibleToApply
            }
            job.isExternal -> ApplicationState.ApplicationExitSource.External
            else -> ApplicationState.ApplicationExitSource.Internal
        }
    }

    // Eligibility is unspecified when signed out or when the profile could not be loaded
    private suspend fun determineEligibility(): BooleanAnswer {
        return when (val availabilityState = getUsersEligibilityToWorkUseCase.fetchAvailability()) {
            is AvailabilityState.Success -> {
                // Only the first emitted profile result is used; first suspends until one arrives
                // and throws if the flow completes empty.
                when (val userProfileResult = availabilityState.statusAndAvailability.first()) {
                    is UserProfileResult.Success -> {
                        userProfileResult.result.eligibleToWorkInUk
                    }
                    else -> {
                        BooleanAnswer.Unspecified
                    }
                }
            }
            AvailabilityState.SignedOut -> BooleanAnswer.Unspecified
        }
    }
}
