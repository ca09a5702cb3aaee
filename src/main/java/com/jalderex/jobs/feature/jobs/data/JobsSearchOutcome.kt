/*
 * Search result holding jobs and a total count, or Empty.
 */
package com.jalderex.jobs.feature.jobs.data

sealed class JobsSearchOutcome {
    data class Found(val jobs: List<Job>, val totalCount: Int) : JobsSearchOutcome()

    object Empty : JobsSearchOutcome()
}
