/*
 * Works out a job's ApplicationState from whether applying began and whether the device is online.
 */
package com.jalderex.jobs.feature.jobdetails.apply

import com.jalderex.jobs.feature.jobs.data.Job

interface JobApplyRecorder {
    suspend fun resolveApplicationState(job: Job, applicationStarted: Boolean, isOnline: Boolean): ApplicationState
}
