/*
 * Suspending fetch of the current new-jobs count state.
 */
package com.jalderex.jobs.feature.search.newjobscount

interface NewJobsCountSource {
    suspend fun fetchNewJobsCount(): NewJobsCountState
}
