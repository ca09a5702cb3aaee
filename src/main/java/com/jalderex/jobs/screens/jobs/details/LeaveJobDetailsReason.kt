/*
 * A closed set of three parcelable cases, two singletons and one carrying a job id, so any case
 * can be stored in a Bundle.
 */
package com.jalderex.jobs.screens.jobs.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

internal sealed class LeaveJobDetailsReason(): Parcelable {
    @Parcelize
    object HideJob: LeaveJobDetailsReason()

    @Parcelize
    data class NavigateToSimilarJob(val jobId: Long): LeaveJobDetailsReason()

    @Parcelize
    object ExitFromJobDetails: LeaveJobDetailsReason()
}
