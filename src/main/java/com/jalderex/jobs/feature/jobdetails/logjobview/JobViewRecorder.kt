/*
 * Records that a job was viewed; the view model passes it the shown job.
 */
package com.jalderex.jobs.feature.jobdetails.logjobview

import com.jalderex.jobs.feature.jobs.data.Job

interface JobViewRecorder {
    suspend fun recordJobView(job: Job)
}
