/*
 * Records that a job was viewed by passing only its jobId to the view-state data source's
 * markJobViewed.
 */
package com.jalderex.jobs.feature.jobdetails.logjobview

import com.jalderex.jobs.feature.jobdetails.logjobview.storage.JobViewStateDataSource
import com.jalderex.jobs.feature.jobs.data.Job

class LogJobRecorder(
    private val logRepository: JobViewStateDataSource,
) : JobViewRecorder {
    override suspend fun recordJobView(job: Job) {
        logRepository.markJobViewed(job.jobId)
    }
}
