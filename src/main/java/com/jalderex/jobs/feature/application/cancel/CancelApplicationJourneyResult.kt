/*
 * A parcelable result holding the leave reason, set on the back stack when cancellation is
 * confirmed.
 */
package com.jalderex.jobs.feature.application.cancel

import android.os.Parcelable
import com.jalderex.jobs.feature.jobdetails.LeaveJobDetailsReason
import kotlinx.parcelize.Parcelize

@Parcelize
data class CancelApplicationJourneyResult(
    val leaveJobDetailsReason: LeaveJobDetailsReason
) : Parcelable
