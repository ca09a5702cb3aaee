/*
 * Carries out job actions (hide, save, unsave and unhide) across the local jobs repository, the
 * saved-count store and the action source. Hide, save and unsave update jobsRepository first. They
 * change the saved count only when connectivity reads Lost, and then call the action source.
 * Unhide calls the action source first. A failure other than cancellation is logged and swallowed,
 * and the remaining steps are skipped.
 */
package com.jalderex.jobs.feature.jobs.actions.domain

import com.jalderex.jobs.components.exceptions.UserFeatureException
import com.jalderex.jobs.feature.auth.AuthRepository
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.feature.jobs.actions.data.JobActionSource
import com.jalderex.jobs.feature.jobs.data.JobStatus
import com.jalderex.jobs.feature.jobs.data.JobsRepository
import com.jalderex.jobs.feature.saved.count.SavedCountRepository
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import timber.log.Timber
import java.util.concurrent.CancellationException

class JobActionsInteractor(
    private val jobsRepository: JobsRepository,
    private val actionsRepository: JobActionSource,
    private val savedJobsCountRepository: SavedCountRepository,
    private val connectivity: ConnectivityChecker,
    private val authentication: AuthRepository,
    private val appConfigRepository: FeatureFlagMapper
) : JobActionRepository {

    override suspend fun hideJob(jobId: Long) {

        try {
            // The job is read before hideJob so that the check below sees its state from before
            // the hide.
            val job = jobsRepository.getJob(jobId)

            jobsRepository.hideJob(jobId)
            // A null job from getJob fails this check, so the saved count is left alone.
            if (job?.jobState == JobStatus.SAVED) {
                val state = connectivity.currentState()
                // This amounts to state == Lost; Available or any other state skips the decrement.
                if (state != ConnectivityState.Available && state == ConnectivityState.Lost) {
                    savedJobsCountRepository.decrementCount()
                }
            }

            actionsRepository.hideJob(jobId)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops instead of having it logged
            // as an error.
            throw e
        } catch (e: Throwable) {
            // Other errors are only logged, so callers cannot tell that the hide failed.
            Timber.e(e, "error hiding job")
        }
    }

    override suspend fun saveJob(jobId: Long) {
        // This check sits outside the try, so AuthorizedUserOnlyException reaches the caller
        // instead of being logged. With the flag off, signed-out users can save.
        if (appConfigRepository.isEnabled(FeatureFlag.SAVE_JOB_ONLY_SIGNED_IN_USER)) {
            if (!authentication.isSignedIn()) {
                throw UserFeatureException.AuthorizedUserOnlyException
            }
        }
        try {
            jobsRepository.saveJob(jobId)
            val state = connectivity.currentState()
            if (state != ConnectivityState.Available && state == ConnectivityState.Lost) {
                // For example, saving while Lost raises the count by one, while saving while
                // Available leaves it unchanged.
                savedJobsCountRepository.incrementCount()
            }
            // This call is reached only if jobsRepository.saveJob and the count update did not
            // throw.
            actionsRepository.saveJob(jobId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "error saving job")
        }
    }

    override suspend fun unsaveJob(jobId: Long) {
        try {
            jobsRepository.unsaveJob(jobId)
            val state = connectivity.currentState()
            if (state != ConnectivityState.Available && state == ConnectivityState.Lost) {
                savedJobsCountRepository.decrementCount()
            }
            actionsRepository.unsaveJob(jobId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "error hiding job")
        }
    }

    override suspend fun unhideJob(jobId: Long) {
        try {
            // Here the action source goes first, so if it throws, jobsRepository.unsaveJob is
            // skipped. The saved count is not adjusted in this method.
            actionsRepository.unhideJob(jobId)
            jobsRepository.unsaveJob(jobId)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, "error hiding job")
        }
    }
}
