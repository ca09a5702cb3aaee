/*
 * Defines a closed set of parcelable messages addressed to the application journey.
 */
package com.jalderex.jobs.screens.jobs.application

import android.os.Parcelable
import com.jalderex.jobs.screens.jobs.details.LeaveJobDetailsReason
import kotlinx.parcelize.Parcelize

sealed class MessageToApplicationJourney: Parcelable {
    /**
     * The only subtype, carrying the reason for leaving job details.
     */
    @Parcelize data class UserWantToLeaveJobDetails(val reason: LeaveJobDetailsReason): MessageToApplicationJourney()
}
