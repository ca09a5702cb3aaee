/*
 * Sealed Parcelable message type whose one case carries a LeaveJobDetailsReason, so it can be
 * passed in a Bundle.
 */
package com.jalderex.jobs.feature.application

import android.os.Parcelable
import com.jalderex.jobs.feature.jobdetails.LeaveJobDetailsReason
import kotlinx.parcelize.Parcelize

sealed class MessageToApplicationJourney : Parcelable {
    @Parcelize
    data class UserWantToLeaveJobDetails(val reason: LeaveJobDetailsReason) : MessageToApplicationJourney()
}
