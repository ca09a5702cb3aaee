/*
 * Saves a job through the repository in a coroutine, then runs the caller's success callback and
 * records an analytics event. If the save is refused with AuthorizedUserOnlyException, the request
 * is kept in pendingSaveJob and a GoToAuthDrawer effect goes out through a channel. A caller
 * collects that effect from getPendingActionFlow and later calls resumePendingSave to replay the
 * stored request.
 */
package com.jalderex.jobs.feature.jobs.actions.presentation

import com.jalderex.jobs.components.analytics.AnalyticsScreen
import com.jalderex.jobs.components.analytics.AnalyticsTracker
import com.jalderex.jobs.components.analytics.events.AnalyticsEventHandler
import com.jalderex.jobs.components.exceptions.UserFeatureException
import com.jalderex.jobs.feature.jobs.actions.domain.JobActionRepository
import com.jalderex.jobs.feature.jobs.actions.presentation.JobActionHandler.JobActionEffect
import com.jalderex.jobs.feature.jobs.data.Job
import com.jalderex.jobs.feature.search.entity.SearchDetails
import com.jalderex.jobs.utils.coroutines.launchSafely
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class JobSavePresenter(
    private val userActionUseCase: JobActionRepository,
    private val screenCategory: AnalyticsScreen,
    private val analyticsEventsTracker: AnalyticsEventHandler,
    private val ga4EventProvider: AnalyticsTracker
) : JobActionHandler {

    /**
     * Holds at most one refused save, and each new refusal overwrites it.
     */
    private var pendingSaveJob: PendingSaveJob? = null
    /**
     * A default Channel() has no buffer, so send suspends until a collector of pendingActionFlow
     * takes the effect, and receiveAsFlow hands each effect to only one collector.
     */
    private val pendingActionChannel = Channel<JobActionEffect>()
    private val pendingActionFlow = pendingActionChannel.receiveAsFlow()

    fun hasPendingSaveJob() = pendingSaveJob != null

    fun clearPendingSaveJob() {
        pendingSaveJob = null
    }

    fun getPendingActionFlow(): Flow<JobActionEffect> = pendingActionFlow

    /**
     * Relaunches with the stored arguments on the given scope and does nothing when nothing is
     * stored; the field is cleared once the relaunch starts, not when it finishes.
     */
    fun resumePendingSave(scope: CoroutineScope) {
        pendingSaveJob?.let { pendingData ->
            saveJob(
                scope = scope,
                job = pendingData.job,
                isSwiped = pendingData.isSwiped,
                searchDetails = pendingData.searchDetails,
                onSuccess = pendingData.onSuccess
            )
            pendingSaveJob = null
        }
    }

    private suspend fun sendAction(effect: JobActionEffect) {
        pendingActionChannel.send(effect)
    }

    override fun saveJob(
        scope: CoroutineScope,
        job: Job,
        isSwiped: Boolean,
        searchDetails: SearchDetails?,
        onSuccess: (suspend () -> Unit)?
    ) {
        // Only the sign-in error is acted on here, so any other failure stores nothing and sends
        // no effect.
        scope.launchSafely(
            errorHandler = { error ->
                // Keep the request so it can be retried once the user has signed in
                if (error is UserFeatureException.AuthorizedUserOnlyException) {
                    pendingSaveJob = PendingSaveJob(job, isSwiped, searchDetails, onSuccess)
                    sendAction(JobActionEffect.GoToAuthDrawer)
                }
            }
        ) {
            // Only jobId goes to the repository; the other arguments feed the analytics event or a
            // replay.
            userActionUseCase.saveJob(job.jobId)

            // Runs only once saveJob has returned. If either step throws, the tracking
            // call is skipped.
            onSuccess?.invoke()

            analyticsEventsTracker.trackEvent(
                ga4EventProvider.saveJobEvent(
                    job,
                    screenCategory,
                    searchDetails,
                    isSwiped
                )
            )
        }
    }

}
