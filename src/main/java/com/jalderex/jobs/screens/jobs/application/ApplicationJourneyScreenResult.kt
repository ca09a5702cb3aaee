/*
 * Parcelable outcomes returned by an application journey step: a completed step with its
 * application, leaving the parent screen, a confirmed exit from job details with its reason, or an
 * interruption because of an error.
 */
package com.jalderex.jobs.screens.jobs.application

import android.os.Parcelable
import com.jalderex.jobs.screens.jobs.details.LeaveJobDetailsReason
import kotlinx.parcelize.Parcelize

sealed class ApplicationJourneyScreenResult : Parcelable {
    @Parcelize
    data class ApplicationJourneyStepCompleted(
        val application: JobApplication,
    ): ApplicationJourneyScreenResult()

    @Parcelize
    object LeaveParentScreen : ApplicationJourneyScreenResult()

    @Parcelize
    data class UserConfirmedLeavingJobDetailsScreen(
        val leavingReason: LeaveJobDetailsReason
    ) : ApplicationJourneyScreenResult()

    @Parcelize
    object InterruptedBecauseOfError : ApplicationJourneyScreenResult()
}
