/*
 * The outcome of loading job details: either the loaded Job or the Throwable that stopped the
 * load.
 */
package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.feature.jobs.data.Job

sealed class JobDetailsResult {
    data class Success(val job: Job) : JobDetailsResult()

    data class Failure(val throwable: Throwable) : JobDetailsResult()
}
