package com.jalderex.jobs.feature.dailyrecommendations.domain

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the daily recommendations update every time the given [Lifecycle] starts, if the feature is enabled.
 */
data class DailyRecommendationsUpdatesHandler(
    private val updateDailyRecommendationsUseCase: UpdateDailyRecommendationsUseCase,
    private val dailyRecommendationsConfig: DailyRecommendationsConfig,
    private val lifecycle: Lifecycle,
) {

    init {
        // we dont need to do anything if this feature is disabled
        if (dailyRecommendationsConfig.isEnabled) {
            // The enabled flag is read once, at construction. Changing it later does not add or
            // remove the observer.
            lifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onStart(owner: LifecycleOwner) {
                        // This runs on every start, not only the first. The job is tied to the
                        // lifecycle's scope, so it is cancelled when the lifecycle is destroyed.
                        lifecycle.coroutineScope.launch {
                            updateDailyRecommendationsUseCase.execute()
                        }
                    }
                },
            )
        }
    }
}
