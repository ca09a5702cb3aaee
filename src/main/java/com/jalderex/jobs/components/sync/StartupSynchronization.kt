/*
 * Refreshes the profile, new application statuses and, when the config enables it, daily
 * recommendations each time the lifecycle reaches the started state. It stops the refresh when the
 * lifecycle stops. A throttled task built on the lifecycle's coroutine scope holds the work. The
 * observer registered in init runs that task on start and cancels it on stop.
 */
package com.jalderex.jobs.components.sync

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.jalderex.jobs.components.throttling.throttle
import com.jalderex.jobs.feature.dailyrecommendations.domain.DailyRecommendationsConfig
import com.jalderex.jobs.feature.dailyrecommendations.domain.UpdateDailyRecommendationsUseCase
import com.jalderex.jobs.feature.newapplicationstatuses.UpdateApplicationNewStatusesUseCase
import com.jalderex.jobs.feature.profile.UpdateProfileUseCase
import com.jalderex.jobs.utils.connectivity.ConnectivityMonitor
import com.jalderex.jobs.utils.connectivity.ConnectivityState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class StartupSynchronization(
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val updateApplicationNewStatusesUseCase: UpdateApplicationNewStatusesUseCase,
    private val updateDailyRecommendationsUseCase: UpdateDailyRecommendationsUseCase,
    private val dailyRecommendationsConfig: DailyRecommendationsConfig,
    private val connectivity: ConnectivityMonitor,
    lifecycle: Lifecycle
) {

    private val syncTask = lifecycle.coroutineScope.throttle {
        // Connectivity is read once per run; when not connected, nothing is fetched until the next
        // start.
        if (connectivity.state == ConnectivityState.Connected) {
            // coroutineScope waits for all launched updates, so the task ends only when every
            // update finishes; a failure in one cancels its siblings.
            coroutineScope {
                launch {
                    updateProfileUseCase.execute()
                }
                launch {
                    updateApplicationNewStatusesUseCase.execute()
                }
                // The flag is read on each run, so a change applies from the next start.
                if (dailyRecommendationsConfig.isEnabled) {
                    launch {
                        updateDailyRecommendationsUseCase.execute()
                    }
                }
            }
        }
    }

    init {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                syncTask.run()
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                // Cancelling on stop ends updates still in flight once the owner is no longer
                // started.
                syncTask.cancel()
            }
        })
    }
}
