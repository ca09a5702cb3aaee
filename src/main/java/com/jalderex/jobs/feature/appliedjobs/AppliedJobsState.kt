/*
 * Either loaded jobs or Loading, as returned by loadStoredJobs.
 */
package com.jalderex.jobs.feature.appliedjobs

import com.jalderex.jobs.feature.jobs.data.Job

sealed class AppliedJobsState {
    data class ActualContent(val jobs: List<Job>) : AppliedJobsState()
    object Loading : AppliedJobsState()
}
