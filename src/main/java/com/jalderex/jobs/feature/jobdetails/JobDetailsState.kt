/*
 * Models the job details content as either nothing to show or a list of jobs to display.
 */
package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.feature.jobs.data.Job

sealed class JobDetailsState {
    object Empty : JobDetailsState()
    data class Show(val jobs: List<Job>) : JobDetailsState()
}
