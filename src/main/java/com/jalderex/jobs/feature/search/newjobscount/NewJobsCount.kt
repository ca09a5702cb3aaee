/*
 * Count of new jobs paired with the id of its search.
 */
package com.jalderex.jobs.feature.search.newjobscount

data class NewJobsCount(
    val searchId: Long,
    val newJobsCount: Int
)
