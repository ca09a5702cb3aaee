/*
 * Runs a throttled refresh of profile status, application statuses and, when a feature flag is on,
 * daily recommendations, tied to a lifecycle. The refresh block is wrapped once into a
 * ThrottledRunnable on the lifecycle's coroutine scope. A lifecycle observer registered in the
 * constructor starts that runnable on each start and cancels it on each stop.
 */
package com.jalderex.jobs.components.sync

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.jalderex.jobs.components.throttling.ThrottledRunnable
import com.jalderex.jobs.components.throttling.throttleTrailing
import com.jalderex.jobs.feature.dailyrecommendations.domain.RecommendationsRepository
import com.jalderex.jobs.feature.dev.featureFlags.data.FeatureFlagMapper
import com.jalderex.jobs.feature.dev.featureFlags.domain.model.FeatureFlag
import com.jalderex.jobs.feature.manage.domain.LoadManageSummary
import com.jalderex.jobs.feature.profile.ProfileStatusLoader
import com.jalderex.jobs.utils.connectivity.ConnectivityChecker
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import com.jalderex.jobs.utils.coroutines.launchSafely
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SyncController2(
    private val updateProfileUseCase: ProfileStatusLoader,
    private val updateApplicationNewStatusesUseCase: LoadManageSummary,
    private val dailyRecommendationsInteractor: RecommendationsRepository,
    private val appConfigRepository: FeatureFlagMapper,
    private val connectivity: ConnectivityChecker,
    lifecycle: Lifecycle
) {

    // Refreshes profile, application statuses and (if enabled) daily recommendations while online
    private val syncJob: ThrottledRunnable = lifecycle.coroutineScope.throttleTrailing {
        // The connectivity state is read once per run, so a run that starts offline does nothing
        // and is not retried until the next run.
        if (connectivity.currentState() == ConnectivityState.Available) {
            // coroutineScope suspends until every child launched inside it has finished, so one
            // run covers all refreshes started in it.
            coroutineScope {
                launch { updateProfileUseCase.loadStatus() }
                launch { updateApplicationNewStatusesUseCase.load() }
                // The flag is read on every run, so a change takes effect at the next start
                // without rebuilding this controller.
                if (appConfigRepository.isEnabled(FeatureFlag.DAILY_RECOMMENDATIONS)) {
                    launchSafely {
                        dailyRecommendationsInteractor.update(false)
                    }
                }
            }
        }
    }

    init {
        // Registering in init means the observer exists for the controller's whole life, and a
        // lifecycle that is already started delivers onStart to it right away.
        lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onStart(owner: LifecycleOwner) {
                syncJob.run()
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                // Cancelling on stop keeps a run that is still going from continuing after the
                // owner has stopped.
                syncJob.cancel()
            }
        })
    }
}
