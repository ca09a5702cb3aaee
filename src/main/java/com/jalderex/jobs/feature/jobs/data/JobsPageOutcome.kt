/*
 * Page result: Found holds jobs with a total count, otherwise Empty.
 */
package com.jalderex.jobs.feature.jobs.data

sealed class JobsPageOutcome {

    data class Found(val jobs: List<Job>, val totalCount: Int) : JobsPageOutcome()

    object Empty : JobsPageOutcome()
}
