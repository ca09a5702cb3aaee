/*
 * Search result: Found carries the searched jobs, NotFound when there are none.
 */
package com.jalderex.jobs.feature.jobs.data

sealed class JobsOutcome {
    data class Found(val jobs: List<SearchedJob>) : JobsOutcome()

    object NotFound : JobsOutcome()
}
