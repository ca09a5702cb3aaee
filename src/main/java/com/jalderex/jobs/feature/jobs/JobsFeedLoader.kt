/*
 * Declares one suspending load of the jobs count as an Int.
 */
package com.jalderex.jobs.feature.jobs

interface JobsFeedLoader {
    suspend fun loadJobsCount(): Int
}
