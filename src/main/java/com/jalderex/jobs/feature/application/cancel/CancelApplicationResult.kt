/*
 * Parcelable back-stack result of the cancel dialog. The subtype tells cancelling from saving for
 * later, and each carries the leave reason passed in.
 */
package com.jalderex.jobs.feature.application.cancel

import android.os.Parcelable
import com.jalderex.jobs.feature.jobdetails.LeaveJobDetailsReason
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class CancelApplicationResult : Parcelable {
    @Parcelize
    data class CancelApplication(val reason: LeaveJobDetailsReason) : CancelApplicationResult()

    @Parcelize
    data class SaveJob(val reason: LeaveJobDetailsReason) : CancelApplicationResult()
}
