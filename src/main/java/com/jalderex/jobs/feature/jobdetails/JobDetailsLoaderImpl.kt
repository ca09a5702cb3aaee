/*
 * Loads one job from the repository and wraps the outcome in a JobDetailsResult instead of
 * throwing, so callers handle success, a missing job and errors as values.
 */
package com.jalderex.jobs.feature.jobdetails

import com.jalderex.jobs.feature.jobs.data.AbstractJobsRepository
import java.util.concurrent.CancellationException
import timber.log.Timber

class JobDetailsLoaderImpl(private val jobsRepository: AbstractJobsRepository) : JobDetailsLoader {
    override suspend fun loadJobDetails(jobId: Long): JobDetailsResult {
        return try {
            val job = jobsRepository.getJobById(jobId)
            // A null job, for example one with an unknown id, is logged and reported as Failure
            // rather than thrown.
            if (job != null) {
                JobDetailsResult.Success(job)
            } else {
                Timber.e(IllegalArgumentException("Can't get job details for jobId = $jobId"))
                JobDetailsResult.Failure(Throwable("Empty job details"))
            }
        } catch (ce: CancellationException) {
            // Cancellation is logged and rethrown so the coroutine still stops. This catch must
            // stay before the Throwable branch, which would otherwise turn it into a Failure.
            Timber.e(ce, "Getting job details coroutine for jobId = $jobId was canceled.")
            throw ce
        } catch (t: Throwable) {
            // Any other error becomes a Failure that carries the original throwable.
            Timber.e(t, "error showing job with id $jobId")
            JobDetailsResult.Failure(t)
        }
    }
}
