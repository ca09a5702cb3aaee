/*
 * Turns a JobCountState into the text or loading state shown on a WaitableButtonView. A ready
 * count is rendered through a plural resource.
 */
package com.jalderex.jobs.feature.jobs

import android.content.Context
import com.jalderex.jobs.R
import com.jalderex.jobs.components.ui.WaitableButtonView
import com.jalderex.jobs.utils.extensions.formatInteger

internal fun JobCountState.toButtonState(context: Context): WaitableButtonView.WaitableState {
    return when (this) {
        JobCountState.JobCountLoading -> WaitableButtonView.WaitableState.LoadingState
        is JobCountState.JobCountError -> WaitableButtonView.WaitableState.Text(
            context.getString(R.string.jobCountErrorBrowseJobs),
        )

        is JobCountState.Ready -> WaitableButtonView.WaitableState.Text(
            context.getBrowseButtonText(jobCount),
        )
    }
}

internal fun Context.getBrowseButtonText(jobCount: Int): String {
    // counts of zero or below are shown as "0"
    val jobCountArg = if (jobCount > 0) formatInteger(jobCount) else "0"
    // The plural form is picked from the raw jobCount, even when the shown argument is "0".
    return resources.getQuantityString(R.plurals.browseJobsButtonText, jobCount, jobCountArg)
}
