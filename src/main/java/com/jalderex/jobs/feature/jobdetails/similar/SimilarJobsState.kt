/*
 * Models what the similar-jobs section shows: either a list of jobs or the case where none were
 * found.
 */
package com.jalderex.jobs.feature.jobdetails.similar

import com.jalderex.jobs.feature.jobs.data.Job

sealed class SimilarJobsState {

    sealed class Content : SimilarJobsState() {
        data class SimilarJobs(val jobs: List<Job>) : Content()
        data object NoSimilarJobs : Content()
    }
}
