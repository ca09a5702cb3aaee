/*
 * Application result state: Initial before any outcome, Success with a count.
 */
package com.jalderex.jobs.feature.jobs.data

sealed class ApplyJobsState {
    object Initial : ApplyJobsState()

    data class Success(val appliedJobsCount: Int) : ApplyJobsState()
}
