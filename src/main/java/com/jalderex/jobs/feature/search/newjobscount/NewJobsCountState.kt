/*
 * Idle and Empty are singletons, while Success carries the list of counts.
 */
package com.jalderex.jobs.feature.search.newjobscount

sealed interface NewJobsCountState {
    object Idle: NewJobsCountState

    object Empty: NewJobsCountState

    data class Success(val newJobsCount: List<NewJobsCount>): NewJobsCountState
}
