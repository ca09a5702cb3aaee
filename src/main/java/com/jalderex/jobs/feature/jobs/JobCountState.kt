/*
 * Three states for loading a job count, one of which carries the count.
 */
package com.jalderex.jobs.feature.jobs

sealed class JobCountState {
    data class Ready(val jobCount: Int) : JobCountState()
    object JobCountError : JobCountState()
    object JobCountLoading : JobCountState()
}
