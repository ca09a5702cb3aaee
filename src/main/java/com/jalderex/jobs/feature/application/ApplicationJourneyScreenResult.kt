/*
 * Parcelable outcomes a journey screen can return: leaving job details with a reason, leaving the
 * parent screen, stopping after an error, or finishing a step with its JobApplication.
 */
package com.jalderex.jobs.feature.application

import android.os.Parcelable
import com.jalderex.jobs.feature.jobdetails.LeaveJobDetailsReason
import kotlinx.parcelize.Parcelize

sealed class ApplicationJourneyScreenResult : Parcelable {
    @Parcelize
    data class UserConfirmedLeavingJobDetailsScreen(val leavingReason: LeaveJobDetailsReason) : ApplicationJourneyScreenResult()

    @Parcelize
    object LeaveParentScreen : ApplicationJourneyScreenResult()

    @Parcelize
    object InterruptedBecauseOfError : ApplicationJourneyScreenResult()

    @Parcelize
    data class ApplicationJourneyStepCompleted(val application: JobApplication) : ApplicationJourneyScreenResult()
}
